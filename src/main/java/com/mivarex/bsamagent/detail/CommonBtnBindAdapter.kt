/*
 * Maps an app's download and install state, an APPStatus, onto a CommonProgressButton in
 * data-binding layouts, setting its background, progress bar, text colour, label and enabled
 * state. Seven static binding adapters share one object that keeps no mutable state; each is a
 * when over the status subtypes. They differ in which background helper and colours they use and
 * in which extra attributes they read: test-game, subscription, immersion, size or icon. Every
 * adapter does nothing to a null button, and a null status falls through to the else branch and
 * shows the install label. In five adapters some test-game cases draw nothing and instead hand a
 * replacement status to the agent download manager, while the colourful adapter also starts an
 * asynchronous Glide load whose image tints the button later.
 */
package com.mivarex.bsamagent.detail

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View

import androidx.databinding.BindingAdapter

import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.bsamagent.core.util.PaletteHelper
import com.mivarex.bsamagent.core.util.SizeUtil
import com.mivarex.bsamagent.core.view.CommonProgressButton
import com.mivarex.common.util.isAppInstalled
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

/**
 * Holds only the log tag, so nothing carries over between calls. Each branch must set every button
 * property it should own. A property a branch leaves out, such as the text colour in
 * WaitingInstall, keeps the value left by whatever status was drawn before.
 */
object CommonBtnBindAdapter {

    private const val TAG = "CommonBtnBindAdapter"

    @JvmStatic
    @BindingAdapter(value = ["updateBtnStatus", "isTestGame", "isSubscribe", "foregroundUpdate"], requireAll = false)
    fun updateBtnStatus(button: CommonProgressButton?, appStatus: APPStatus?, isTestGame: Boolean = false, isSubscribe: Boolean = false, foregroundUpdate: Boolean = false) {
        button?.let {
            val context = button.context
            // Most branches call setDefaultBg with all four flags false. Only Installing sets the
            // first flag, and only Subscribe sets the second and third, so background changes are
            // limited to those two states.
            when (appStatus) {
                is APPStatus.Paused -> {
                    // Progress is reset to 0, so a paused download shows no partial bar in this
                    // adapter. Only the label and the text colour tell the paused cases apart.
                    button.setDefaultBg(button, false, false, false, false)
                    button.setProgress(0)

                    // The label depends on pauseReason and, for code 10, also on connectivity at
                    // bind time. Code 10 while offline gives continue in green, code 10 while
                    // online gives retry in yellow, 99 or 8 gives retry in yellow, and any other
                    // reason gives continue in green. isConnected() is read once per call, so the
                    // label does not follow a network change until the status is bound again.
                    if ((appStatus).pauseReason == 10) {
                        if (!NetworkUtils.isConnected()) {
                            button.setTextColor(context.getColor(R.color.green))
                            button.text = context.getString(R.string.app_continue_download)
                        } else {
                            button.setTextColor(context.getColor(R.color.yellow_ffad00))
                            button.text = context.getString(R.string.retry)
                        }
                    } else if (appStatus.pauseReason == 99 || appStatus.pauseReason == 8) {
                        button.setTextColor(context.getColor(R.color.yellow_ffad00))
                        button.text = context.getString(R.string.retry)

                    } else {
                        button.setTextColor(context.getColor(R.color.green))
                        button.text = context.getString(R.string.app_continue_download)
                    }

                    // Every paused case stays clickable, whichever of the two labels was chosen.
                    button.isEnabled = true
                }
                is APPStatus.NeedUpdate -> {
                    // This branch enables the button, whichever enabled state the previous
                    // status set.
                    button.isEnabled = true
                    button.setDefaultBg(button, false, false, false, false)
                    button.setProgress(0)
                    // foregroundUpdate turns the update prompt into a yellow retry label. No other
                    // adapter reads this attribute, and they all show the update label for
                    // NeedUpdate.
                    if (foregroundUpdate) {
                        button.setTextColor(context.getColor(R.color.yellow_ffad00))
                        button.text = context.getString(R.string.retry)
                    } else {
                        button.setTextColor(context.getColor(R.color.green))
                        button.text = context.getString(R.string.update)
                    }
                }
                is APPStatus.Updated -> {
                    // status has three outcomes. A value of 0 shows open. -102 and -103 show
                    // install or update depending on whether the package is installed right now,
                    // and any other value shows a yellow retry.
                    when (appStatus.status) {
                        0 -> {
                            // For a test game the user has not subscribed to, a ready status is
                            // not drawn. A Subscribe(pkgName, false) status goes to the agent
                            // download manager instead, and this call changes nothing on the
                            // button except the isEnabled = true after the inner when.
                            if (isTestGame && !isSubscribe) {
                                Injection.provideAgentDownloadManager(context).onAppDownloadStatusChanged(
                                        appStatus.pkgName,
                                        APPStatus.Subscribe(appStatus.pkgName, false)
                                )
                            } else {
                                button.setProgress(0)
                                button.setTextColor(context.getColor(R.color.green))
                                button.setDefaultBg(button, false, false, false, false)
                                button.text = context.getString(R.string.app_open)
                            }
                        }
                        -102, -103 -> {
                            button.setProgress(0)
                            button.setTextColor(context.getColor(R.color.green))
                            button.setDefaultBg(button, false, false, false, false)
                            // Installation is checked live rather than read from the status, so
                            // the same code can produce install or update. For example, -103 with
                            // the package still present gives update.
                            if (!isAppInstalled(appStatus.pkgName)) {
                                button.text = context.getString(R.string.app_install)
                            } else {
                                button.text = context.getString(R.string.update)
                            }
                        }
                        else -> {
                            button.setProgress(0)
                            button.setTextColor(context.getColor(R.color.yellow_ffad00))
                            button.setDefaultBg(button, false, false, false, false)
                            button.text = context.getString(R.string.retry)
                        }
                    }
                    button.isEnabled = true
                }
                is APPStatus.Downloading -> {
                    button.setDefaultBg(button, false, false, false, false)
                    // The percentage uses integer division and rounds down: sofar 1,999 of total
                    // 4,000 gives 199,900 / 4,000 = 49. A total of 0 or less skips the division
                    // and gives 0, which avoids dividing by zero while the size is unknown.
                    val progress = if (appStatus.total > 0) appStatus.sofar * 100 / appStatus.total else 0L
                    button.setProgress(progress.toInt())
                    button.setTextColor(context.getColor(R.color.white))
                    // The label is the bare number with a percent sign, such as 49%, drawn in
                    // white over the bar.
                    button.text = progress.toString() + "%"
                    button.isEnabled = true
                }
                is APPStatus.Installing -> {
                    button.setProgress(0)
                    // Installing is the only state here with the first background flag set. It is
                    // one of two states, with Connecting, that disable the button, so taps are
                    // ignored while the install runs.
                    button.setDefaultBg(button, true, false, false, false)
                    button.setTextColor(context.getColor(R.color.white))
                    button.text = context.getString(R.string.app_installing)
                    button.isEnabled = false
                }
                is APPStatus.None -> {
                    // Comparing with true makes any result other than true count as not installed.
                    // Both this lookup and the upgrade check run on every None bind, even though
                    // the upgrade answer is ignored when the app is absent.
                    val appInstalled = isAppInstalled(appStatus.pkgName ?: "") == true
                    // This Injection is the core module's object, written out in full. The
                    // imported name Injection refers to the butler module's object, which supplies
                    // the agent download manager.
                    val needUpgrade = com.mivarex.bsamagent.core.injection.Injection.provideCoreDownloadManager(button.context).needUpgrade(appStatus.pkgName ?: "")
                    button.setTextColor(context.getColor(R.color.green))
                    button.setDefaultBg(button, false, false, false, false)
                    // Decision order for None: not installed gives install; installed with an
                    // upgrade gives update; installed and current gives open. The exception is an
                    // unsubscribed test game, where the Subscribe hand-off takes the place of the
                    // label.
                    if (appInstalled) {
                        button.setProgress(0)
                        if (needUpgrade) {
                            button.text = context.getString(R.string.update)
                        } else {
                            if (isTestGame && !isSubscribe) {
                                Injection.provideAgentDownloadManager(context).onAppDownloadStatusChanged(
                                        appStatus.pkgName!!,
                                        APPStatus.Subscribe(appStatus.pkgName!!, false)
                                )
                            } else {
                                button.text = context.getString(R.string.app_open)
                            }
                        }
                    } else {
                        button.setProgress(0)
                        button.text = context.getString(R.string.app_install)
                    }
                    button.isEnabled = true
                }
                is APPStatus.Connecting -> {
                    button.setDefaultBg(button, false, false, false, false)
                    button.setProgress(0)
                    button.setTextColor(context.getColor(R.color.green))
                    button.text = context.getString(R.string.app_connecting)
                    // Connecting disables the button, so a tap during connection setup does
                    // nothing until a later status re-enables it.
                    button.isEnabled = false
                }
                is APPStatus.Waiting -> {
                    button.setDefaultBg(button, false, false, false, false)
                    button.setProgress(0)
                    button.setTextColor(context.getColor(R.color.green))
                    button.text = context.getString(R.string.download_status_waiting)
                    // Unlike Connecting, a waiting download stays enabled.
                    button.isEnabled = true
                }
                is APPStatus.WaitingWiFi -> {
                    button.setProgress(0)
                    button.isEnabled = true
                    // WaitingWiFi shares the continue label and green colour with ordinary paused
                    // downloads. Only the colourful adapter gives it a separate waiting_wifi
                    // label.
                    button.text = context.getString(R.string.app_continue_download)
                    button.setTextColor(context.getColor(R.color.green))
                    button.setDefaultBg(button, false, false, false, false)
                }
                is APPStatus.Subscribe -> {
                    button.setProgress(0)
                    button.isEnabled = true
                    // A subscribed test game that is already installed is passed on as an Updated
                    // status instead of showing the subscribed label. Other subscribed cases show
                    // the subscribed label in its own colour, and an unsubscribed game gets the
                    // white subscribe prompt.
                    if (appStatus.isSubscribe) {
                        if (isTestGame && isAppInstalled(appStatus.pkgName)) {
                            Injection.provideAgentDownloadManager(context).onAppDownloadStatusChanged(
                                    appStatus.pkgName,
                                    APPStatus.Updated(appStatus.pkgName)
                            )
                        } else {
                            button.text = context.getString(R.string.subscribe_true)
                            button.setTextColor(context.getColor(R.color.btn_is_subscribe))
                        }
                    } else {
                        button.setTextColor(context.getColor(R.color.white))
                        button.text = context.getString(R.string.subscribe_false)

                    }
                    // This background call runs after both paths, including the hand-off, so the
                    // subscribe background is applied even when no label was set here. The third
                    // flag follows isSubscribe, which gives subscribed and unsubscribed games
                    // different backgrounds.
                    button.setDefaultBg(button, false, true, appStatus.isSubscribe, false)
                }
                is APPStatus.WaitingInstall -> {
                    button.setProgress(0)
                    button.setDefaultBg(button, false, false, false, false)
                    // No text colour is set, so the wait-install label keeps whatever colour the
                    // previous status left.
                    button.text = context.getString(R.string.wait_install)
                    button.isEnabled = true
                }
                is APPStatus.NotGame -> {
                    // Only visibility changes; text, progress and enabled state stay as they were.
                    // No other branch sets visibility, so after NotGame the button stays invisible
                    // on later binds unless something outside this adapter shows it again.
                    button.visibility = View.INVISIBLE
                }

                else -> {
                    // Reached by a null appStatus and by any subtype without its own branch. Both
                    // cases show the green install label on the plain background, with the button
                    // enabled.
                    button.setDefaultBg(button, false, false, false, false)
                    button.setProgress(0)
                    button.setTextColor(context.getColor(R.color.green))
                    button.text = context.getString(R.string.app_install)
                    button.isEnabled = true
                }
            }
        }
    }

    /**
     * Uses the same status table as updateBtnStatus. Backgrounds come from setGameSpaceBg with
     * three flags, and there is no foregroundUpdate attribute, so NeedUpdate always shows update.
     */
    @JvmStatic
    @BindingAdapter(value = ["updateGameSpaceBtnStatus", "isTestGame", "isSubscribe"], requireAll = false)
    fun updateGameSpaceBtnStatus(button: CommonProgressButton?, appStatus: APPStatus?, isTestGame: Boolean = false, isSubscribe: Boolean = false) {
        button?.let {
            val context = button.context
            when (appStatus) {
                is APPStatus.Paused -> {
                    button.setGameSpaceBg(button, false, false, false)
                    button.setProgress(0)

                    // Same pauseReason rules as updateBtnStatus: code 10 depends on connectivity,
                    // 99 and 8 mean retry, and anything else means continue.
                    if ((appStatus).pauseReason == 10) {
                        if (!NetworkUtils.isConnected()) {
                            button.setTextColor(context.getColor(R.color.green))
                            button.text = context.getString(R.string.app_continue_download)
                        } else {
                            button.setTextColor(context.getColor(R.color.yellow_ffad00))
                            button.text = context.getString(R.string.retry)
                        }
                    } else if (appStatus.pauseReason == 99 || appStatus.pauseReason == 8) {
                        button.setTextColor(context.getColor(R.color.yellow_ffad00))
                        button.text = context.getString(R.string.retry)

                    } else {
                        button.setTextColor(context.getColor(R.color.green))
                        button.text = context.getString(R.string.app_continue_download)
                    }

                    button.isEnabled = true
                }
                is APPStatus.NeedUpdate -> {
                    button.isEnabled = true
                    button.setGameSpaceBg(button, false, false, false)
                    button.setProgress(0)
                    button.setTextColor(context.getColor(R.color.green))
                    button.text = context.getString(R.string.update)
                }
                is APPStatus.Updated -> {
                    when (appStatus.status) {
                        0 -> {
                            // Same test-game hand-off as in updateBtnStatus. This call changes
                            // nothing on the button except the isEnabled after the inner when.
                            if (isTestGame && !isSubscribe) {
                                Injection.provideAgentDownloadManager(context).onAppDownloadStatusChanged(
                                        appStatus.pkgName,
                                        APPStatus.Subscribe(appStatus.pkgName, false)
                                )
                            } else {
                                button.setProgress(0)
                                button.setTextColor(context.getColor(R.color.green))
                                button.setGameSpaceBg(button, false, false, false)
                                button.text = context.getString(R.string.app_open)
                            }
                        }
                        -102, -103 -> {
                            button.setProgress(0)
                            button.setTextColor(context.getColor(R.color.green))
                            button.setGameSpaceBg(button, false, false, false)
                            if (!isAppInstalled(appStatus.pkgName)) {
                                button.text = context.getString(R.string.app_install)
                            } else {
                                button.text = context.getString(R.string.update)
                            }
                        }
                        else -> {
                            button.setProgress(0)
                            button.setTextColor(context.getColor(R.color.yellow_ffad00))
                            button.setGameSpaceBg(button, false, false, false)
                            button.text = context.getString(R.string.retry)
                        }
                    }
                    button.isEnabled = true
                }
                is APPStatus.Downloading -> {
                    // Downloading is the only state in this adapter that sets the third
                    // setGameSpaceBg flag.
                    button.setGameSpaceBg(button, false, false, true)
                    val progress = if (appStatus.total > 0) appStatus.sofar * 100 / appStatus.total else 0L
                    button.setProgress(progress.toInt())
                    button.setTextColor(context.getColor(R.color.white))
                    button.text = progress.toString() + "%"
                    button.isEnabled = true
                }
                is APPStatus.Installing -> {
                    button.setProgress(0)
                    // Unlike updateBtnStatus, Installing here uses the plain all-false game-space
                    // background. Only the label, the white text and the disabled state mark it.
                    button.setGameSpaceBg(button, false, false, false)
                    button.setTextColor(context.getColor(R.color.white))
                    button.text = context.getString(R.string.app_installing)
                    button.isEnabled = false
                }
                is APPStatus.None -> {
                    val appInstalled = isAppInstalled(appStatus.pkgName ?: "") == true
                    val needUpgrade = com.mivarex.bsamagent.core.injection.Injection.provideCoreDownloadManager(button.context).needUpgrade(appStatus.pkgName ?: "")
                    button.setTextColor(context.getColor(R.color.green))
                    button.setGameSpaceBg(button, false, false, false)
                    if (appInstalled) {
                        button.setProgress(0)
                        if (needUpgrade) {
                            button.text = context.getString(R.string.update)
                        } else {
                            if (isTestGame && !isSubscribe) {
                                Injection.provideAgentDownloadManager(context).onAppDownloadStatusChanged(
                                        appStatus.pkgName!!,
                                        APPStatus.Subscribe(appStatus.pkgName!!, false)
                                )
                            } else {
                                button.text = context.getString(R.string.app_open)
                            }
                        }
                    } else {
                        button.setProgress(0)
                        button.text = context.getString(R.string.app_install)
                    }
                    button.isEnabled = true
                }
                is APPStatus.Connecting -> {
                    button.setGameSpaceBg(button, false, false, false)
                    button.setProgress(0)
                    button.setTextColor(context.getColor(R.color.green))
                    button.text = context.getString(R.string.app_connecting)
                    button.isEnabled = false
                }
                is APPStatus.Waiting -> {
                    button.setGameSpaceBg(button, false, false, false)
                    button.setProgress(0)
                    button.setTextColor(context.getColor(R.color.green))
                    button.text = context.getString(R.string.download_status_waiting)
                    button.isEnabled = true
                }
                is APPStatus.WaitingWiFi -> {
                    button.setProgress(0)
                    button.isEnabled = true
                    button.text = context.getString(R.string.app_continue_download)
                    button.setTextColor(context.getColor(R.color.green))
                    button.setGameSpaceBg(button, false, false, false)
                }
                is APPStatus.Subscribe -> {
                    button.setProgress(0)
                    button.isEnabled = true
                    if (appStatus.isSubscribe) {
                        if (isTestGame && isAppInstalled(appStatus.pkgName)) {
                            Injection.provideAgentDownloadManager(context).onAppDownloadStatusChanged(
                                    appStatus.pkgName,
                                    APPStatus.Updated(appStatus.pkgName)
                            )
                        } else {
                            button.text = context.getString(R.string.subscribe_true)
                            button.setTextColor(context.getColor(R.color.btn_is_subscribe))
                        }
                    } else {
                        button.setTextColor(context.getColor(R.color.white))
                        button.text = context.getString(R.string.subscribe_false)

                    }
                    // Subscribe is the only branch in this adapter that sets the first
                    // setGameSpaceBg flag. The second flag follows isSubscribe, and the call runs
                    // after the Updated hand-off too.
                    button.setGameSpaceBg(button, true, appStatus.isSubscribe, false)
                }
                is APPStatus.WaitingInstall -> {
                    button.setProgress(0)
                    button.setGameSpaceBg(button, false, false, false)
                    button.text = context.getString(R.string.wait_install)
                    button.isEnabled = true
                }
                is APPStatus.NotGame -> {
                    button.visibility = View.INVISIBLE
                }

                else -> {
                    button.setGameSpaceBg(button, false, false, false)
                    button.setProgress(0)
                    button.setTextColor(context.getColor(R.color.green))
                    button.text = context.getString(R.string.app_install)
                    button.isEnabled = true
                }
            }
        }
    }


    /**
     * Draws every state on one shared background with white text, set before the when. Most
     * branches then change only progress, label and enabled state.
     */
    @JvmStatic
    @BindingAdapter(value = ["updateTodayRemdBtnStatus", "isTestGame", "isSubscribe"], requireAll = false)
    fun updateTodayRemdBtnStatus(button: CommonProgressButton?, appStatus: APPStatus?, isTestGame: Boolean = false, isSubscribe: Boolean = false) {
        button?.let {
            val context = button.context
            // These two calls apply to every status, including NotGame and null. Only this
            // up-front call sets the fourth flag. Downloading and WaitingInstall replace it with
            // the all-false background, and so does a subscribed Subscribe that shows its label.
            button.setDefaultBg(button, false, false, false, true)
            button.setTextColor(context.getColor(R.color.white))
            when (appStatus) {
                is APPStatus.Paused -> {
                    button.setProgress(0)
                    // The labels follow the same pauseReason and connectivity rules as the first
                    // two adapters, but the colour stays the shared white in every paused case.
                    if ((appStatus).pauseReason == 10) {
                        if (!NetworkUtils.isConnected()) {
                            button.text = context.getString(R.string.app_continue_download)
                        } else {
                            button.text = context.getString(R.string.retry)
                        }
                    } else if (appStatus.pauseReason == 99 || appStatus.pauseReason == 8) {
                        button.text = context.getString(R.string.retry)
                    } else {
                        button.text = context.getString(R.string.app_continue_download)
                    }

                    button.isEnabled = true
                }
                is APPStatus.NeedUpdate -> {
                    button.isEnabled = true
                    button.setProgress(0)
                    button.text = context.getString(R.string.update)
                }
                is APPStatus.Updated -> {
                    when (appStatus.status) {
                        0 -> {
                            // In this adapter the test-game hand-off leaves the up-front
                            // background and white text already applied, with the label still from
                            // the previous status.
                            if (isTestGame && !isSubscribe) {
                                Injection.provideAgentDownloadManager(context).onAppDownloadStatusChanged(
                                        appStatus.pkgName,
                                        APPStatus.Subscribe(appStatus.pkgName, false)
                                )
                            } else {
                                button.setProgress(0)
                                button.text = context.getString(R.string.app_open)
                            }
                        }
                        -102, -103 -> {
                            button.setProgress(0)
                            if (!isAppInstalled(appStatus.pkgName)) {
                                button.text = context.getString(R.string.app_install)
                            } else {
                                button.text = context.getString(R.string.update)
                            }
                        }
                        else -> {
                            button.setProgress(0)
                            button.text = context.getString(R.string.retry)
                        }
                    }
                    button.isEnabled = true
                }
                is APPStatus.Downloading -> {
                    // Downloading swaps the up-front background for the all-false one before
                    // drawing the integer percentage, while the text stays white.
                    button.setDefaultBg(button, false, false, false, false)
                    val progress = if (appStatus.total > 0) appStatus.sofar * 100 / appStatus.total else 0L
                    button.setProgress(progress.toInt())
                    button.text = progress.toString() + "%"
                    button.isEnabled = true
                }
                is APPStatus.Installing -> {
                    button.setProgress(0)
                    button.text = context.getString(R.string.app_installing)
                    button.isEnabled = false
                }
                is APPStatus.None -> {
                    val appInstalled = isAppInstalled(appStatus.pkgName ?: "") == true
                    val needUpgrade = com.mivarex.bsamagent.core.injection.Injection.provideCoreDownloadManager(button.context).needUpgrade(appStatus.pkgName ?: "")
                    if (appInstalled) {
                        button.setProgress(0)
                        if (needUpgrade) {
                            button.text = context.getString(R.string.update)
                        } else {
                            if (isTestGame && !isSubscribe) {
                                Injection.provideAgentDownloadManager(context).onAppDownloadStatusChanged(
                                        appStatus.pkgName!!,
                                        APPStatus.Subscribe(appStatus.pkgName!!, false)
                                )
                            } else {
                                button.text = context.getString(R.string.app_open)
                            }
                        }
                    } else {
                        button.setProgress(0)
                        button.text = context.getString(R.string.app_install)
                    }
                    button.isEnabled = true
                }
                is APPStatus.Connecting -> {
                    button.setProgress(0)
                    button.text = context.getString(R.string.app_connecting)
                    button.isEnabled = false
                }
                is APPStatus.Waiting -> {
                    button.setProgress(0)
                    button.text = context.getString(R.string.download_status_waiting)
                    button.isEnabled = true
                }
                is APPStatus.WaitingWiFi -> {
                    button.setProgress(0)
                    button.isEnabled = true
                    button.text = context.getString(R.string.app_continue_download)
                }
                is APPStatus.Subscribe -> {
                    button.setProgress(0)
                    // isEnabled is set before the hand-off check, so it holds whichever path
                    // follows.
                    button.isEnabled = true
                    if (appStatus.isSubscribe) {
                        if (isTestGame && isAppInstalled(appStatus.pkgName)) {
                            Injection.provideAgentDownloadManager(context).onAppDownloadStatusChanged(
                                    appStatus.pkgName,
                                    APPStatus.Updated(appStatus.pkgName)
                            )
                        } else {
                            button.text = context.getString(R.string.subscribe_true)
                            button.setTextColor(context.getColor(R.color.btn_is_subscribe))
                            // Only this path moves colour and background away from the shared
                            // white ones, and it uses the subscribed colour and subscribe
                            // background.
                            button.setDefaultBg(button, false, true, appStatus.isSubscribe, false)
                        }
                    } else {
                        // An unsubscribed game keeps the up-front white text and background.
                        button.text = context.getString(R.string.subscribe_false)
                    }
                }
                is APPStatus.WaitingInstall -> {
                    // WaitingInstall also drops the up-front background for the all-false one, and
                    // it keeps the white text.
                    button.setProgress(0)
                    button.setDefaultBg(button, false, false, false, false)
                    button.text = context.getString(R.string.wait_install)
                    button.isEnabled = true
                }
                is APPStatus.NotGame -> {
                    button.visibility = View.INVISIBLE
                }
                else -> {
                    button.setProgress(0)
                    button.text = context.getString(R.string.app_install)
                    button.isEnabled = true
                }
            }
        }
    }

    /**
     * @param isImmersion    true 沉浸式
     * @param focusColor     焦点高亮颜色
     */
    @JvmStatic
    @BindingAdapter(value = ["updateDetailBtnStatus", "isImmersion", "focusColor", "isTestGame", "isSubscribe"], requireAll = false)
    fun updateDetailBtnStatus(button: CommonProgressButton?, appStatus: APPStatus?, isImmersion: Boolean, focusColor: Int, isTestGame: Boolean = false, isSubscribe: Boolean = false) {
        // isImmersion and focusColor have no Kotlin defaults. With requireAll = false, a layout
        // that omits them gets false and 0 from data binding. In immersion mode focusColor
        // replaces the per-state text colour, and both values are also passed to every
        // setDefaultBg call.
        button?.let {
            val context = button.context
            when (appStatus) {
                is APPStatus.Paused -> {
                    button.setDefaultBg(button, false, false, false, false, isImmersion, focusColor)
                    button.setProgress(0)
                    if ((appStatus).pauseReason == 10) {
                        if (!NetworkUtils.isConnected()) {
                            // The colour rule used throughout: immersion takes focusColor, and
                            // otherwise the branch uses the same colour updateBtnStatus uses for
                            // the same case.
                            if (isImmersion) {
                                button.setTextColor(focusColor)
                            } else {
                                button.setTextColor(context.getColor(R.color.green))
                            }
                            button.text = context.getString(R.string.app_continue_download)
                        } else {
                            if (isImmersion) {
                                button.setTextColor(focusColor)
                            } else {
                                button.setTextColor(context.getColor(R.color.yellow_ffad00))
                            }
                            button.text = context.getString(R.string.retry)
                        }
                    } else if (appStatus.pauseReason == 99 || appStatus.pauseReason == 8) {
                        if (isImmersion) {
                            button.setTextColor(focusColor)
                        } else {
                            button.setTextColor(context.getColor(R.color.yellow_ffad00))
                        }
                        button.text = context.getString(R.string.retry)
                    } else {
                        if (isImmersion) {
                            button.setTextColor(focusColor)
                        } else {
                            button.setTextColor(context.getColor(R.color.green))
                        }
                        button.text = context.getString(R.string.app_continue_download)
                    }

                    button.isEnabled = true
                }
                is APPStatus.NeedUpdate -> {
                    button.isEnabled = true

                    button.setDefaultBg(button, false, false, false, false, isImmersion, focusColor)
                    button.setProgress(0)
                    if (isImmersion) {
                        button.setTextColor(focusColor)
                    } else {
                        button.setTextColor(context.getColor(R.color.green))
                    }
                    button.text = context.getString(R.string.update)

                }
                is APPStatus.Updated -> {

                    when (appStatus.status) {
                        0 -> {
                            if (isTestGame && !isSubscribe) {
                                // Same hand-off as the other adapters. The background is only set
                                // inside the else, so the hand-off path leaves the previous
                                // background too.
                                Injection.provideAgentDownloadManager(context).onAppDownloadStatusChanged(
                                        appStatus.pkgName,
                                        APPStatus.Subscribe(appStatus.pkgName, false)
                                )
                            } else {
                                button.setProgress(0)
                                if (isImmersion) {
                                    button.setTextColor(focusColor)
                                } else {
                                    button.setTextColor(context.getColor(R.color.green))
                                }
                                // These two lines sit inside the else, so the test-game hand-off
                                // leaves the label for the subscribe status.
                                button.setDefaultBg(button, false, false, false, false, isImmersion, focusColor)
                                button.text = context.getString(R.string.app_open)
                            }

                        }
                        -102, -103 -> {
                            button.setProgress(0)
                            if (isImmersion) {
                                button.setTextColor(focusColor)
                            } else {
                                button.setTextColor(context.getColor(R.color.green))
                            }
                            button.setDefaultBg(button, false, false, false, false, isImmersion, focusColor)
                            if (!isAppInstalled(appStatus.pkgName)) {
                                button.text = context.getString(R.string.app_install)
                            } else {
                                button.text = context.getString(R.string.update)
                            }
                        }
                        else -> {
                            button.setProgress(0)
                            if (isImmersion) {
                                button.setTextColor(focusColor)
                            } else {
                                button.setTextColor(context.getColor(R.color.yellow_ffad00))
                            }
                            button.setDefaultBg(button, false, false, false, false, isImmersion, focusColor)
                            button.text = context.getString(R.string.retry)
                        }
                    }
                    button.isEnabled = true

                }
                is APPStatus.Downloading -> {
                    button.setDefaultBg(button, false, false, false, false, isImmersion, focusColor)

                    val progress = if (appStatus.total > 0) appStatus.sofar * 100 / appStatus.total else 0L
                    button.setProgress(progress.toInt())
                    // Downloading sets its text colour without looking at isImmersion, so it is
                    // always white over the progress bar.
                    button.setTextColor(context.getColor(R.color.white))
                    button.text = progress.toString() + "%"
                    button.isEnabled = true

                }
                is APPStatus.Installing -> {
                    button.setProgress(0)
                    // Installing sets the first background flag and disables the button, as in
                    // updateBtnStatus, and it also passes the immersion values through.
                    button.setDefaultBg(button, true, false, false, false, isImmersion, focusColor)
                    if (isImmersion) {
                        button.setTextColor(focusColor)
                    } else {
                        button.setTextColor(context.getColor(R.color.white))
                    }
                    button.text = context.getString(R.string.app_installing)
                    button.isEnabled = false

                }
                is APPStatus.None -> {
                    val appInstalled = isAppInstalled(appStatus.pkgName ?: "") == true
                    val needUpgrade = com.mivarex.bsamagent.core.injection.Injection.provideCoreDownloadManager(button.context).needUpgrade(appStatus.pkgName ?: "")
                    if (isImmersion) {
                        button.setTextColor(focusColor)
                    } else {
                        button.setTextColor(context.getColor(R.color.green))
                    }
                    button.setDefaultBg(button, false, false, false, false, isImmersion, focusColor)
                    if (appInstalled) {
                        button.setProgress(0)
                        if (needUpgrade) {
                            button.text = context.getString(R.string.update)
                        } else {
                            if (isTestGame && !isSubscribe) {
                                Injection.provideAgentDownloadManager(context).onAppDownloadStatusChanged(
                                        appStatus.pkgName!!,
                                        APPStatus.Subscribe(appStatus.pkgName!!, false)
                                )
                            } else {
                                button.text = context.getString(R.string.app_open)
                            }
                        }
                    } else {
                        button.setProgress(0)
                        button.text = context.getString(R.string.app_install)
                    }
                    button.isEnabled = true

                }
                is APPStatus.Connecting -> {
                    button.setDefaultBg(button, false, false, false, false, isImmersion, focusColor)
                    button.setProgress(0)
                    if (isImmersion) {
                        button.setTextColor(focusColor)
                    } else {
                        button.setTextColor(context.getColor(R.color.green))
                    }
                    button.text = context.getString(R.string.app_connecting)
                    button.isEnabled = false

                }
                is APPStatus.Waiting -> {
                    button.setDefaultBg(button, false, false, false, false, isImmersion, focusColor)
                    button.setProgress(0)
                    if (isImmersion) {
                        button.setTextColor(focusColor)
                    } else {
                        button.setTextColor(context.getColor(R.color.green))
                    }
                    button.text = context.getString(R.string.download_status_waiting)
                    button.isEnabled = true

                }
                is APPStatus.WaitingWiFi -> {
                    button.setProgress(0)
                    button.isEnabled = true
                    button.text = context.getString(R.string.app_continue_download)
                    if (isImmersion) {
                        button.setTextColor(focusColor)
                    } else {
                        button.setTextColor(context.getColor(R.color.green))
                    }
                    button.setDefaultBg(button, false, false, false, false, isImmersion, focusColor)
                }
                is APPStatus.Subscribe -> {
                    button.setProgress(0)
                    button.isEnabled = true
                    if (appStatus.isSubscribe) {
                        if (isTestGame && isAppInstalled(appStatus.pkgName)) {
                            Injection.provideAgentDownloadManager(context).onAppDownloadStatusChanged(
                                    appStatus.pkgName,
                                    APPStatus.Updated(appStatus.pkgName)
                            )
                        } else {
                            button.text = context.getString(R.string.subscribe_true)
                            if (isImmersion) {
                                button.setTextColor(focusColor)
                            } else {
                                button.setTextColor(context.getColor(R.color.btn_is_subscribe))
                            }
                        }
                    } else {
                        if (isImmersion) {
                            button.setTextColor(focusColor)
                        } else {
                            button.setTextColor(context.getColor(R.color.white))
                        }
                        button.text = context.getString(R.string.subscribe_false)
                    }
                    // Runs after both subscribe paths, including the Updated hand-off. The third
                    // flag follows isSubscribe, and the immersion values are passed through.
                    button.setDefaultBg(button, false, true, appStatus.isSubscribe, false, isImmersion, focusColor)
                }
                is APPStatus.WaitingInstall -> {
                    button.setProgress(0)
                    button.setDefaultBg(button, false, false, false, false, isImmersion, focusColor)
                    // WaitingInstall sets no text colour, so neither focusColor nor a state colour
                    // is applied and the previous colour remains.
                    button.text = context.getString(R.string.wait_install)
                    button.isEnabled = true
                }
                is APPStatus.NotGame -> {
                    button.visibility = View.INVISIBLE
                }
                else -> {
                    button.setDefaultBg(button, false, false, false, false, isImmersion, focusColor)
                    button.setProgress(0)
                    if (isImmersion) {
                        button.setTextColor(focusColor)
                    } else {
                        button.setTextColor(context.getColor(R.color.green))
                    }
                    button.text = context.getString(R.string.app_install)
                    button.isEnabled = true
                }
            }
        }
    }

    /**
     * This annotation leaves requireAll at its default of true, so binding uses it only when a
     * layout sets all six attributes. For binding calls the Kotlin defaults of isTestGame and
     * isSubscribe therefore never apply.
     */
    @JvmStatic
    @BindingAdapter("appStatus", "appSize", "isImmersion", "focusColor", "isTestGame", "isSubscribe")
    fun updateSpecialBtnStatus(button: CommonProgressButton?, appStatus: APPStatus?, appSize: String?, isImmersion: Boolean, focusColor: Int, isTestGame: Boolean = false, isSubscribe: Boolean = false) {
        // Logs the status and size on every call, before the null check on button.
        Log.d(TAG, "updateSpecialBtnStatus with status: $appStatus -- $appSize")
        // Text colours in this adapter are mostly plain white under immersion and black otherwise.
        // focusColor is used only in the setDefaultBg calls, never as a text colour.
        button?.let {
            val context = button.context

            when (appStatus) {
                is APPStatus.Paused -> {
                    button.setDefaultBg(button, false, false, false, false, isImmersion, focusColor)
                    // Unlike the other adapters, a paused download keeps its bar at the real
                    // percentage. With sofar 300 and total 1,200 the bar sits at 25, and the label
                    // is the continue text followed by the paused text and 25% in parentheses.
                    val progress = if (appStatus.total > 0) appStatus.sofar * 100 / appStatus.total else 0L
                    button.setProgress(progress.toInt())
                    if (isImmersion) {
                        button.setTextColor(Color.WHITE)
                    } else {
                        button.setTextColor(Color.BLACK)
                    }
                    // The choice between retry and continue rests on isFailure alone. pauseReason
                    // and network state are not read in this adapter.
                    if (appStatus.isFailure) {
                        button.text = context.getString(R.string.retry)
                    } else {
                        button.text = (context.getString(R.string.app_continue_download)
                                + " ("
                                + context.getString(R.string.download_status_paused)
                                + " " + progress + "%)")
                    }
                    button.isEnabled = true
                }
                is APPStatus.NeedUpdate -> {
                    button.isEnabled = true
                    button.setDefaultBg(button, true, false, false, false, isImmersion, focusColor)
                    button.setProgress(0)
                    if (isImmersion) {
                        button.setTextColor(Color.WHITE)
                    } else {
                        button.setTextColor(Color.BLACK)
                    }
                    // appSize must parse as a Long, because toLong() throws NumberFormatException
                    // otherwise. The number is formatted by SizeUtil.getGameSize and joined to the
                    // update text with a space, while a null appSize gives the bare update label.
                    val size = if (appSize != null) {
                        context.getString(R.string.update) + " " + SizeUtil.getGameSize(appSize.toLong())
                    } else {
                        null
                    }
                    button.text = size ?: context.getString(R.string.update)
                }
                is APPStatus.Updated -> {
                    when (appStatus.status) {
                        0 -> {
                            button.setDefaultBg(button, true, false, false, false, isImmersion, focusColor)
                            if (isImmersion) {
                                button.setTextColor(Color.WHITE)
                            } else {
                                button.setTextColor(Color.BLACK)
                            }
                            button.setProgress(0)

                            // Background, colour and progress are applied before the test-game
                            // check. The hand-off therefore leaves the button already styled, with
                            // only its label unchanged.
                            if (isTestGame && !isSubscribe) {
                                Injection.provideAgentDownloadManager(context).onAppDownloadStatusChanged(
                                        appStatus.pkgName,
                                        APPStatus.Subscribe(appStatus.pkgName, false)
                                )
                            } else {
                                button.text = context.getString(R.string.app_open)
                            }
                        }
                        -102, -103 -> {
                            button.setDefaultBg(button, true, false, false, false, isImmersion, focusColor)
                            if (isImmersion) {
                                button.setTextColor(Color.WHITE)
                            } else {
                                button.setTextColor(Color.BLACK)
                            }
                            button.setProgress(0)
                            if (!isAppInstalled(appStatus.pkgName)) {
                                button.text = context.getString(R.string.app_install)
                            } else {
                                button.text = context.getString(R.string.update)
                            }
                        }
                        else -> {
                            button.setDefaultBg(button, true, false, false, false, isImmersion, focusColor)
                            if (isImmersion) {
                                button.setTextColor(Color.WHITE)
                            } else {
                                button.setTextColor(Color.BLACK)
                            }
                            button.setProgress(0)
                            button.text = context.getString(R.string.retry)
                        }
                    }
                    button.isEnabled = true
                }
                is APPStatus.Downloading -> {
                    button.setDefaultBg(button, false, false, false, false, isImmersion, focusColor)
                    val progress = if (appStatus.total > 0) appStatus.sofar * 100 / appStatus.total else 0L
                    button.setProgress(progress.toInt())
                    if (isImmersion) {
                        button.setTextColor(Color.WHITE)
                    } else {
                        button.setTextColor(Color.BLACK)
                    }
                    // The label offers the pause action, then the percentage and appStatus.speed
                    // in parentheses. The speed is inserted exactly as given, and the percentage
                    // is the same rounded-down value as the bar.
                    button.text = context.getString(R.string.notif_pause) + " (" + "${progress}%" + " ${appStatus.speed})"
                    button.isEnabled = true
                }
                is APPStatus.Installing -> {
                    button.setProgress(0)
                    button.setDefaultBg(button, true, false, false, false, isImmersion, focusColor)
                    if (isImmersion) {
                        button.setTextColor(Color.WHITE)
                    } else {
                        button.setTextColor(Color.BLACK)
                    }
                    button.text = context.getString(R.string.app_installing)
                    button.isEnabled = false
                }
                is APPStatus.None -> {
                    val appInstalled = isAppInstalled(appStatus.pkgName ?: "") == true
                    val needUpgrade = com.mivarex.bsamagent.core.injection.Injection.provideCoreDownloadManager(button.context).needUpgrade(appStatus.pkgName ?: "")
                    if (isImmersion) {
                        button.setTextColor(Color.WHITE)
                    } else {
                        button.setTextColor(Color.BLACK)
                    }
                    button.setDefaultBg(button, true, false, false, false, isImmersion, focusColor)
                    if (appInstalled) {
                        button.setProgress(0)
                        if (needUpgrade) {
                            val size = if (appSize != null) {
                                // Here the size is wrapped in parentheses, while the NeedUpdate
                                // and install labels join it with a space. In both cases appSize
                                // must parse as a Long.
                                context.getString(R.string.update) + "(" + SizeUtil.getGameSize(appSize.toLong()) + ")"
                            } else {
                                null
                            }
                            button.text = size ?: context.getString(R.string.update)
                        } else {
                            if (isTestGame && !isSubscribe) {
                                Injection.provideAgentDownloadManager(context).onAppDownloadStatusChanged(
                                        appStatus.pkgName!!,
                                        APPStatus.Subscribe(appStatus.pkgName!!, false)
                                )
                            } else {
                                button.text = context.getString(R.string.app_open)
                            }
                        }
                    } else {
                        button.setProgress(0)
                        val size = if (appSize != null) {
                            // An uninstalled app shows install plus its formatted size when
                            // appSize is given, and the bare install label when it is null.
                            context.getString(R.string.app_install) + " " + SizeUtil.getGameSize(appSize.toLong())
                        } else {
                            null
                        }
                        button.text = size ?: context.getString(R.string.app_install)
                    }
                    button.isEnabled = true
                }
                is APPStatus.Connecting -> {
                    button.setDefaultBg(button, false, false, false, false, isImmersion, focusColor)
                    // Connecting puts the same percentage on the bar that Downloading would,
                    // instead of resetting it, while the button stays disabled.
                    button.setProgress((if (appStatus.total > 0) appStatus.sofar * 100 / appStatus.total else 0L).toInt())
                    if (isImmersion) {
                        button.setTextColor(Color.WHITE)
                    } else {
                        // Outside immersion, Connecting uses the hint text colour instead of
                        // black, which sets it apart from the enabled states.
                        button.setTextColor(context.getColor(R.color.text_writing_color_por_hint))
                    }
                    button.text = context.getString(R.string.app_connecting)
                    button.isEnabled = false
                }
                is APPStatus.Waiting -> {
                    button.setDefaultBg(button, false, false, false, false, isImmersion, focusColor)
                    button.setProgress(0)
                    if (isImmersion) {
                        button.setTextColor(Color.WHITE)
                    } else {
                        button.setTextColor(Color.BLACK)
                    }
                    button.text = context.getString(R.string.download_status_waiting)
                    button.isEnabled = true
                }
                is APPStatus.WaitingWiFi -> {
                    button.setProgress(0)
                    button.isEnabled = true
                    button.text = context.getString(R.string.app_continue_download)
                    if (isImmersion) {
                        button.setTextColor(Color.WHITE)
                    } else {
                        button.setTextColor(Color.BLACK)
                    }
                    button.setDefaultBg(button, true, false, false, false, isImmersion, focusColor)
                }
                is APPStatus.Subscribe -> {
                    button.setProgress(0)
                    button.isEnabled = true
                    if (appStatus.isSubscribe) {
                        if (isTestGame && isAppInstalled(appStatus.pkgName)) {
                            Injection.provideAgentDownloadManager(context).onAppDownloadStatusChanged(
                                    appStatus.pkgName,
                                    APPStatus.Updated(appStatus.pkgName)
                            )
                        } else {
                            button.text = context.getString(R.string.subscribe_true)
                            if (isImmersion) {
                                // The subscribed label uses its own colour resources in both
                                // modes, distinct from the white and black used by the
                                // unsubscribed prompt.
                                button.setTextColor(context.getColor(R.color.white_CCFFFFFF))
                            } else {
                                button.setTextColor(context.getColor(R.color.text_writing_color_por_hint))
                            }
                        }
                    } else {
                        if (isImmersion) {
                            button.setTextColor(Color.WHITE)
                        } else {
                            button.setTextColor(Color.BLACK)
                        }
                        button.text = context.getString(R.string.subscribe_false)
                    }
                    button.setDefaultBg(button, false, true, appStatus.isSubscribe, false, isImmersion, focusColor)
                }
                is APPStatus.WaitingInstall -> {
                    button.setProgress(0)
                    // WaitingInstall sets the first background flag, as WaitingWiFi does, and sets
                    // no text colour, so the previous colour stays.
                    button.setDefaultBg(button, true, false, false, false, isImmersion, focusColor)
                    button.text = context.getString(R.string.wait_install)
                    button.isEnabled = true
                }
                is APPStatus.NotGame -> {
                    button.visibility = View.INVISIBLE
                }
                else -> {
                    // A null status and any subtype without its own branch show the install label
                    // without a size, even when appSize is set.
                    button.setDefaultBg(button, true, false, false, false, isImmersion, focusColor)
                    button.setProgress(0)
                    if (isImmersion) {
                        button.setTextColor(Color.WHITE)
                    } else {
                        button.setTextColor(Color.BLACK)
                    }
                    button.text = context.getString(R.string.app_install)
                    button.isEnabled = true
                }
            }
        }
    }

    /**
     * Tints the button from its icon and labels it from the status. The icon loads asynchronously,
     * so the label below is set first and the colour arrives later, through PaletteHelper or the
     * fallback colour on failure. No test-game or subscription attributes are read.
     */
    @JvmStatic
    @BindingAdapter("appStatus", "iconUrl", "type")
    fun updateColorfulBtnStatus(button: CommonProgressButton?, appStatus: APPStatus?, iconUrl: String?, type: Int) {
        button?.let {
            val context = button.context
            // A null iconUrl skips the load entirely and leaves the background as it was.
            iconUrl?.let {
                // The format is the text after the last dot: for a URL ending in icon.gif it is
                // gif. With no dot, lastIndexOf gives -1 and the whole URL is compared. The
                // comparison is case-sensitive, so ICON.GIF, or gif followed by a query string
                // such as ?v=2, takes the bitmap path.
                val format = iconUrl.substring(iconUrl.lastIndexOf(".") + 1)
                if (format == "gif") {
                    // GIFs are loaded into a view target that displays nothing. The listener
                    // does all the work by sampling the first frame for a palette colour. Nothing
                    // is displayed from this request.
                    Glide.with(context)
                            .asGif()
                            .load(iconUrl)
                            .override(Target.SIZE_ORIGINAL)
                            .addListener(object : RequestListener<GifDrawable> {
                                // Returning false lets Glide go on to the target's own failure
                                // callback, which is empty, so the fallback colour is applied only
                                // here.
                                override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<GifDrawable>?,
                                        isFirstResource: Boolean
                                ): Boolean {
                                    button.setBackgroundColor(context.resources.getColor(R.color.bg_common_btn_3, null))
                                    return false
                                }

                                override fun onResourceReady(
                                        resource: GifDrawable?,
                                        model: Any?,
                                        target: Target<GifDrawable>?,
                                        dataSource: DataSource?,
                                        isFirstResource: Boolean
                                ): Boolean {
                                    resource?.let {
                                        // Only the first frame is sampled for the colour. A null
                                        // resource falls back to the default button colour, just
                                        // as a failed load does.
                                        PaletteHelper.setPaletteColor(resource.firstFrame, button, type)
                                    } ?: button.setBackgroundColor(context.resources.getColor(R.color.bg_common_btn_3, null))
                                    return false
                                }
                            }).into(object : CustomViewTarget<CommonProgressButton, GifDrawable>(button) {
                                // The listener above applies the colour; this target only ties
                                // the request to the button, so a newer request replaces it.
                                override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                }

                                override fun onResourceCleared(placeholder: Drawable?) {
                                }
                            })
                } else {
                    // Other icons are decoded at original size into a bitmap and passed straight
                    // to PaletteHelper with the requested type, with no listener in between.
                    Glide.with(context).asBitmap().load(iconUrl).override(Target.SIZE_ORIGINAL).into(object : CustomViewTarget<CommonProgressButton, Bitmap>(button) {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            PaletteHelper.setPaletteColor(resource, button, type)
                        }

                        // Clearing the request leaves whatever colour was already applied.
                        override fun onResourceCleared(placeholder: Drawable?) {
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // A failed bitmap load sets the same fallback colour the GIF path
                            // uses.
                            button.setBackgroundColor(context.resources.getColor(R.color.bg_common_btn_3, null))
                        }
                    })
                }
            }
            // This status part sets only progress, label and enabled state, so colours come from
            // the icon. Test-game hand-offs are absent, and WaitingInstall has no branch, so it
            // falls to else and shows install.
            when (appStatus) {
                is APPStatus.Paused -> {
                    button.setProgress(0)
                    // Paused decides between retry and continue by isFailure, as in
                    // updateSpecialBtnStatus, and the bar is reset to 0.
                    if (appStatus.isFailure) {
                        button.text = context.getString(R.string.retry)
                    } else {
                        button.text = context.getString(R.string.app_continue_download)
                    }
                    button.isEnabled = true
                }
                is APPStatus.NeedUpdate -> {
                    button.isEnabled = true
                    button.setProgress(0)
                    button.text = context.getString(R.string.update)
                }
                is APPStatus.Updated -> {
                    when (appStatus.status) {
                        0 -> {
                            button.setProgress(0)
                            button.text = context.getString(R.string.app_open)
                        }
                        -102, -103 -> {
                            button.setProgress(0)
                            if (!isAppInstalled(appStatus.pkgName)) {
                                button.text = context.getString(R.string.app_install)
                            } else {
                                button.text = context.getString(R.string.update)
                            }
                        }
                        else -> {
                            button.setProgress(0)
                            button.text = context.getString(R.string.retry)
                        }
                    }
                    button.isEnabled = true
                }
                is APPStatus.Downloading -> {
                    // Downloading shows the rounded-down percentage both on the bar and as the
                    // label, with no colour change.
                    val progress = if (appStatus.total > 0) appStatus.sofar * 100 / appStatus.total else 0L
                    button.setProgress(progress.toInt())
                    button.text = progress.toString() + "%"
                    button.isEnabled = true
                }
                is APPStatus.Installing -> {
                    button.setProgress(0)
                    button.text = context.getString(R.string.app_installing)
                    button.isEnabled = false
                }
                is APPStatus.None -> {
                    // Installed with an upgrade gives update, installed otherwise gives open, and
                    // absent gives install. There is no test-game branch, so an unsubscribed test
                    // game still shows open.
                    val appInstalled = isAppInstalled(appStatus.pkgName ?: "") == true
                    val needUpgrade = com.mivarex.bsamagent.core.injection.Injection.provideCoreDownloadManager(button.context).needUpgrade(appStatus.pkgName ?: "")
                    if (appInstalled) {
                        button.setProgress(0)
                        if (needUpgrade) {
                            button.text = context.getString(R.string.update)
                        } else {
                            button.text = context.getString(R.string.app_open)
                        }
                    } else {
                        button.setProgress(0)
                        button.text = context.getString(R.string.app_install)
                    }
                    button.isEnabled = true
                }
                is APPStatus.Connecting -> {
                    button.setProgress(0)
                    button.text = context.getString(R.string.app_connecting)
                    button.isEnabled = false
                }
                is APPStatus.Waiting -> {
                    button.setProgress(0)
                    button.text = context.getString(R.string.download_status_waiting)
                    button.isEnabled = true
                }
                is APPStatus.WaitingWiFi -> {
                    button.setProgress(0)
                    button.isEnabled = true
                    // WaitingWiFi gets its own waiting_wifi label here, instead of the continue
                    // text the other adapters use.
                    button.text = context.getString(R.string.waiting_wifi)
                }
                is APPStatus.Subscribe -> {
                    button.setProgress(0)
                    button.isEnabled = true
                    // Subscribe never hands off in this adapter. It only chooses between the
                    // subscribed and unsubscribed labels and keeps the icon colour.
                    if (appStatus.isSubscribe) {
                        button.text = context.getString(R.string.subscribe_true)
                    } else {
                        button.text = context.getString(R.string.subscribe_false)
                    }
                }
                is APPStatus.NotGame -> {
                    button.visibility = View.INVISIBLE
                }
                else -> {
                    button.setProgress(0)
                    button.text = context.getString(R.string.app_install)
                    button.isEnabled = true
                }
            }
        }
    }

    /**
     * 绿色背景的按钮 进度条是绿色
     */
    @JvmStatic
    @BindingAdapter("updateBtnGreenStatus")
    fun updateBtnGreenStatus(button: CommonProgressButton?, appStatus: APPStatus?) {
        // Logs each call before the null check. The explicit if here has the same effect as the
        // let used by the other adapters.
        Log.d(TAG, "updateBtnGreenStatus with status: $appStatus")
        if (button != null) {
            val context = button.context
            // Covers the same statuses as updateBtnStatus except WaitingInstall and the test-game
            // hand-offs. Most states use the first-flag background with white text, while the
            // retry cases switch to the all-false background with yellow text and Downloading uses
            // the all-false background with white text.
            when (appStatus) {
                is APPStatus.Paused -> {
                    // The first-flag background is set up front, and each retry path below calls
                    // setDefaultBg again afterwards with all flags false. Continue and retry
                    // therefore differ in background as well as in colour.
                    button.setDefaultBg(button, true, false, false, false)
                    button.setProgress(0)

                    if ((appStatus).pauseReason == 10) {
                        if (!NetworkUtils.isConnected()) {
                            button.setTextColor(context.getColor(R.color.white))
                            button.text = context.getString(R.string.app_continue_download)
                        } else {
                            button.setDefaultBg(button, false, false, false, false)
                            button.setTextColor(context.getColor(R.color.yellow_ffad00))
                            button.text = context.getString(R.string.retry)
                        }
                    } else if (appStatus.pauseReason == 99 || appStatus.pauseReason == 8) {
                        button.setTextColor(context.getColor(R.color.yellow_ffad00))
                        button.text = context.getString(R.string.retry)
                        button.setDefaultBg(button, false, false, false, false)
                    } else {
                        button.setTextColor(context.getColor(R.color.white))
                        button.text = context.getString(R.string.app_continue_download)
                    }

                    button.isEnabled = true
                }
                is APPStatus.NeedUpdate -> {
                    button.isEnabled = true
                    button.setDefaultBg(button, true, false, false, false)
                    button.setProgress(0)
                    button.setTextColor(context.getColor(R.color.white))
                    button.text = context.getString(R.string.update)
                }
                is APPStatus.Updated -> {
                    // No test-game check here, so status 0 always shows open on the first-flag
                    // background.
                    when (appStatus.status) {
                        0 -> {
                            button.setProgress(0)
                            button.setTextColor(context.getColor(R.color.white))
                            button.setDefaultBg(button, true, false, false, false)
                            button.text = context.getString(R.string.app_open)
                        }
                        -102, -103 -> {
                            button.setProgress(0)
                            button.setTextColor(context.getColor(R.color.white))
                            button.setDefaultBg(button, true, false, false, false)
                            if (!isAppInstalled(appStatus.pkgName)) {
                                button.text = context.getString(R.string.app_install)
                            } else {
                                button.text = context.getString(R.string.update)
                            }
                        }
                        else -> {
                            button.setProgress(0)
                            button.setTextColor(context.getColor(R.color.yellow_ffad00))
                            // Any other Updated status code switches to the all-false background
                            // with yellow retry text, like the paused retry cases.
                            button.setDefaultBg(button, false, false, false, false)
                            button.text = context.getString(R.string.retry)
                        }
                    }
                    button.isEnabled = true
                }
                is APPStatus.Downloading -> {
                    // Downloading uses the all-false background, unlike the first-flag background
                    // of the surrounding states, with white percentage text over the bar.
                    button.setDefaultBg(button, false, false, false, false)
                    val progress = if (appStatus.total > 0) appStatus.sofar * 100 / appStatus.total else 0L
                    button.setProgress(progress.toInt())
                    button.setTextColor(context.getColor(R.color.white))
                    button.text = progress.toString() + "%"
                    button.isEnabled = true
                }
                is APPStatus.Installing -> {
                    button.setProgress(0)
                    button.setDefaultBg(button, true, false, false, false)
                    button.setTextColor(context.getColor(R.color.white))
                    button.text = context.getString(R.string.app_installing)
                    button.isEnabled = false
                }
                is APPStatus.None -> {
                    val appInstalled = isAppInstalled(appStatus.pkgName ?: "") == true
                    val needUpgrade = com.mivarex.bsamagent.core.injection.Injection.provideCoreDownloadManager(button.context).needUpgrade(appStatus.pkgName ?: "")
                    // None always uses white text on the first-flag background. Only the label
                    // varies, between install, update and open.
                    button.setTextColor(context.getColor(R.color.white))
                    button.setDefaultBg(button, true, false, false, false)
                    if (appInstalled) {
                        button.setProgress(0)
                        if (needUpgrade) {
                            button.text = context.getString(R.string.update)
                        } else {
                            button.text = context.getString(R.string.app_open)
                        }
                    } else {
                        button.setProgress(0)
                        button.text = context.getString(R.string.app_install)
                    }
                    button.isEnabled = true
                }
                is APPStatus.Connecting -> {
                    button.setDefaultBg(button, true, false, false, false)
                    button.setProgress(0)
                    button.setTextColor(context.getColor(R.color.white))
                    button.text = context.getString(R.string.app_connecting)
                    button.isEnabled = false
                }
                is APPStatus.Waiting -> {
                    button.setDefaultBg(button, true, false, false, false)
                    button.setProgress(0)
                    button.setTextColor(context.getColor(R.color.white))
                    button.text = context.getString(R.string.download_status_waiting)
                    button.isEnabled = true
                }
                is APPStatus.WaitingWiFi -> {
                    button.setProgress(0)
                    button.isEnabled = true
                    button.text = context.getString(R.string.app_continue_download)
                    button.setTextColor(context.getColor(R.color.white))
                    button.setDefaultBg(button, true, false, false, false)
                }
                is APPStatus.Subscribe -> {
                    button.setProgress(0)
                    button.isEnabled = true
                    // Subscribe never hands off in this adapter, even for an installed subscribed
                    // game. It draws the subscribed or unsubscribed label and then the subscribe
                    // background.
                    if (appStatus.isSubscribe) {
                        button.text = context.getString(R.string.subscribe_true)
                        button.setTextColor(context.getColor(R.color.btn_is_subscribe))
                    } else {
                        button.setTextColor(context.getColor(R.color.white))
                        button.text = context.getString(R.string.subscribe_false)
                    }
                    button.setDefaultBg(button, false, true, appStatus.isSubscribe, false)
                }
                is APPStatus.NotGame -> {
                    button.visibility = View.INVISIBLE
                }
                else -> {
                    button.setDefaultBg(button, true, false, false, false)
                    button.setProgress(0)
                    button.setTextColor(context.getColor(R.color.white))
                    button.text = context.getString(R.string.app_install)
                    button.isEnabled = true
                }
            }
        }
    }

}
