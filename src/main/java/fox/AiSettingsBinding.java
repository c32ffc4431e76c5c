/*
 * Inflates the settings screen layout and gathers its views into public final fields so a screen
 * can use them without further lookups. The static inflate method inflates the layout detached,
 * then looks up each required child by id in a fixed order, and the first id not found aborts with
 * a NullPointerException naming that id's resource. Only when every lookup succeeds does it call
 * the constructor, which just stores the views, and getRoot returns the root passed in. Some
 * lookups serve only as presence checks: those views must exist in the layout but are not handed
 * to the constructor.
 */
package fox;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.ai.R;

/**
 * Each field is set once in the constructor and never reassigned, so a binding always points at
 * the views of the single inflation that created it.
 */
public final class AiSettingsBinding implements ViewBinding {
    public final ImageView backButton;

    public final LinearLayout aiModelInfoLayout;

    public final ShapeLinearLayout broadcastPreferenceLayout;

    public final ShapeLinearLayout contactUsLayout;

    public final TextView languageText;

    public final ShapeLinearLayout languageSelectLayout;

    public final ShapeLinearLayout privacyPolicyLayout;

    public final ShapeLinearLayout serverTypeLayout;

    public final ShapeLinearLayout startAuthLayout;

    public final ShapeLinearLayout switchLicenseLayout;

    public final ShapeLinearLayout userAgreementLayout;

    public final ShapeLinearLayout versionLayout;

    public final ShapeLinearLayout voiceSpeedLayout;

    public final ShapeLinearLayout wakeUpLayout;

    public final TextView serverTypeText;

    public final TextView broadcastPreferenceText;

    /**
     * This switch is the only reference kept for the automatic broadcast row; the
     * ShapeLinearLayout around it is required during inflate but not stored.
     */
    public final Switch automaticBroadcastSwitch;

    /**
     * The wake-up row keeps both its container in wakeUpLayout and this switch, unlike the
     * automatic broadcast row, which keeps only its switch.
     */
    public final Switch voiceWakeUpSwitch;

    public final TextView titleText;

    public final TextView ttsSpeedText;

    public final TextView versionNameText;

    public final TextView wakeUpTipText;

    /**
     * The inflated root, cast to ConstraintLayout by inflate; getRoot returns it.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Stores its arguments without checks, so a caller other than inflate can leave fields null;
     * the parameter order differs from the field declarations, with the thirteen ShapeLinearLayout
     * rows first, then the two switches, then the text views.
     */
    public AiSettingsBinding(ConstraintLayout rootLayout, ImageView backButton, LinearLayout aiModelInfoLayout, ShapeLinearLayout broadcastPreferenceLayout, ShapeLinearLayout contactUsLayout, ShapeLinearLayout languageSelectLayout, ShapeLinearLayout privacyPolicyLayout, ShapeLinearLayout serverTypeLayout, ShapeLinearLayout startAuthLayout, ShapeLinearLayout switchLicenseLayout, ShapeLinearLayout userAgreementLayout, ShapeLinearLayout versionLayout, ShapeLinearLayout voiceSpeedLayout, ShapeLinearLayout wakeUpLayout, Switch automaticBroadcastSwitch, Switch voiceWakeUpSwitch, TextView broadcastPreferenceText, TextView languageText, TextView serverTypeText, TextView titleText, TextView ttsSpeedText, TextView versionNameText, TextView wakeUpTipText) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.aiModelInfoLayout = aiModelInfoLayout;
        this.broadcastPreferenceLayout = broadcastPreferenceLayout;
        this.contactUsLayout = contactUsLayout;
        this.languageSelectLayout = languageSelectLayout;
        this.privacyPolicyLayout = privacyPolicyLayout;
        this.serverTypeLayout = serverTypeLayout;
        this.startAuthLayout = startAuthLayout;
        this.switchLicenseLayout = switchLicenseLayout;
        this.userAgreementLayout = userAgreementLayout;
        this.versionLayout = versionLayout;
        this.voiceSpeedLayout = voiceSpeedLayout;
        this.wakeUpLayout = wakeUpLayout;
        this.automaticBroadcastSwitch = automaticBroadcastSwitch;
        this.voiceWakeUpSwitch = voiceWakeUpSwitch;
        this.broadcastPreferenceText = broadcastPreferenceText;
        this.languageText = languageText;
        this.serverTypeText = serverTypeText;
        this.titleText = titleText;
        this.ttsSpeedText = ttsSpeedText;
        this.versionNameText = versionNameText;
        this.wakeUpTipText = wakeUpTipText;
    }

    /**
     * Inflating with a null parent and attachToRoot false leaves the view unattached, so the
     * caller must add getRoot to a hierarchy; the root's layout attributes are not resolved
     * against any container here. The root must be a ConstraintLayout because of the cast at the
     * end, and any other root type fails with ClassCastException only after all lookups pass.
     */
    public static AiSettingsBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.ai_activity_settings, null, false);
        // id is reassigned just before each lookup and not after a failure, so when a check falls
        // through it still holds the id that was not found, which the final exception reports.
        int id = R.id.cl_title_bar;
        // The title bar must be present even though only the back button is kept;
        // ViewBindings.findChildViewById searches the descendants of view, not view itself, so the
        // back button is found whether or not it sits inside the title bar.
        ConstraintLayout titleBar = ViewBindings.findChildViewById(view, id);
        if (titleBar != null) {
            id = R.id.iv_back;
            ImageView backButton = ViewBindings.findChildViewById(view, id);
            if (backButton != null) {
                id = R.id.ll_ai_model_info;
                // aiModelInfoLayout is the only model-info view stored; the model code and name
                // texts inside it are checked further down but not kept.
                LinearLayout aiModelInfoLayout = ViewBindings.findChildViewById(view, id);
                if (aiModelInfoLayout != null) {
                    id = R.id.ll_automatic_broadcast;
                    // Required for inflate to succeed, yet its reference is dropped; a layout
                    // without this row fails here even though the binding would never use it.
                    ShapeLinearLayout automaticBroadcastLayout = ViewBindings.findChildViewById(view, id);
                    if (automaticBroadcastLayout != null) {
                        id = R.id.ll_broadcast_preference;
                        // From here the settings rows are looked up one after another; each
                        // ShapeLinearLayout found is passed to the constructor unchanged, and a
                        // layout variant lacking any single row cannot be bound by this method.
                        ShapeLinearLayout broadcastPreferenceLayout = ViewBindings.findChildViewById(view, id);
                        if (broadcastPreferenceLayout != null) {
                            id = R.id.ll_contact_us;
                            ShapeLinearLayout contactUsLayout = ViewBindings.findChildViewById(view, id);
                            if (contactUsLayout != null) {
                                id = R.id.ll_language_select;
                                ShapeLinearLayout languageSelectLayout = ViewBindings.findChildViewById(view, id);
                                if (languageSelectLayout != null) {
                                    id = R.id.ll_privacy_policy;
                                    ShapeLinearLayout privacyPolicyLayout = ViewBindings.findChildViewById(view, id);
                                    if (privacyPolicyLayout != null) {
                                        id = R.id.ll_server_type;
                                        ShapeLinearLayout serverTypeLayout = ViewBindings.findChildViewById(view, id);
                                        if (serverTypeLayout != null) {
                                            id = R.id.ll_start_auth;
                                            // The authorization and license rows are ordinary
                                            // required rows like the others; nothing here
                                            // distinguishes them or makes them optional.
                                            ShapeLinearLayout startAuthLayout = ViewBindings.findChildViewById(view, id);
                                            if (startAuthLayout != null) {
                                                id = R.id.ll_switch_license;
                                                ShapeLinearLayout switchLicenseLayout = ViewBindings.findChildViewById(view, id);
                                                if (switchLicenseLayout != null) {
                                                    id = R.id.ll_user_agreement;
                                                    ShapeLinearLayout userAgreementLayout = ViewBindings.findChildViewById(view, id);
                                                    if (userAgreementLayout != null) {
                                                        id = R.id.ll_version;
                                                        ShapeLinearLayout versionLayout = ViewBindings.findChildViewById(view, id);
                                                        if (versionLayout != null) {
                                                            id = R.id.ll_voice_speed;
                                                            ShapeLinearLayout voiceSpeedLayout = ViewBindings.findChildViewById(view, id);
                                                            if (voiceSpeedLayout != null) {
                                                                id = R.id.ll_voice_wake_up;
                                                                ShapeLinearLayout wakeUpLayout = ViewBindings.findChildViewById(view, id);
                                                                if (wakeUpLayout != null) {
                                                                    id = R.id.sv_content;
                                                                    // The scroll container is another presence check: it
                                                                    // must exist, but the rows are reached directly by
                                                                    // id rather than through it.
                                                                    ScrollView contentScroll = ViewBindings.findChildViewById(view, id);
                                                                    if (contentScroll != null) {
                                                                        id = R.id.sw_automatic_broadcast;
                                                                        // findChildViewById is generic, so the cast to
                                                                        // Switch happens at this assignment; if the id
                                                                        // belonged to a view of another type the result
                                                                        // would be a ClassCastException, not a null and not
                                                                        // the missing-view exception below.
                                                                        Switch automaticBroadcastSwitch = ViewBindings.findChildViewById(view, id);
                                                                        if (automaticBroadcastSwitch != null) {
                                                                            id = R.id.sw_voice_wake_up;
                                                                            Switch voiceWakeUpSwitch = ViewBindings.findChildViewById(view, id);
                                                                            if (voiceWakeUpSwitch != null) {
                                                                                id = R.id.tv_ai_model_code;
                                                                                // The model code and name texts must both be
                                                                                // present, but neither reaches the binding.
                                                                                TextView aiModelCodeText = ViewBindings.findChildViewById(view, id);
                                                                                if (aiModelCodeText != null) {
                                                                                    id = R.id.tv_ai_model_name;
                                                                                    TextView aiModelNameText = ViewBindings.findChildViewById(view, id);
                                                                                    if (aiModelNameText != null) {
                                                                                        id = R.id.tv_broadcast_preference;
                                                                                        // From here the remaining lookups are the text
                                                                                        // views, in the same order the constructor expects
                                                                                        // them, apart from the skipped contact tip.
                                                                                        TextView broadcastPreferenceText = ViewBindings.findChildViewById(view, id);
                                                                                        if (broadcastPreferenceText != null) {
                                                                                            id = R.id.tv_contact_us_tip;
                                                                                            // Contact tip text is required only as a presence
                                                                                            // check and is not stored.
                                                                                            TextView contactUsTipText = ViewBindings.findChildViewById(view, id);
                                                                                            if (contactUsTipText != null) {
                                                                                                id = R.id.tv_language;
                                                                                                TextView languageText = ViewBindings.findChildViewById(view, id);
                                                                                                if (languageText != null) {
                                                                                                    id = R.id.tv_server_type;
                                                                                                    TextView serverTypeText = ViewBindings.findChildViewById(view, id);
                                                                                                    if (serverTypeText != null) {
                                                                                                        id = R.id.tv_title;
                                                                                                        // titleText is the screen title inside the layout,
                                                                                                        // distinct from the title bar looked up first, which
                                                                                                        // is not stored.
                                                                                                        TextView titleText = ViewBindings.findChildViewById(view, id);
                                                                                                        if (titleText != null) {
                                                                                                            id = R.id.tv_tts_speed;
                                                                                                            TextView ttsSpeedText = ViewBindings.findChildViewById(view, id);
                                                                                                            if (ttsSpeedText != null) {
                                                                                                                id = R.id.tv_version_name;
                                                                                                                TextView versionNameText = ViewBindings.findChildViewById(view, id);
                                                                                                                if (versionNameText != null) {
                                                                                                                    id = R.id.tv_wake_up_tip;
                                                                                                                    TextView wakeUpTipText = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (wakeUpTipText != null) {
                                                                                                                        // Reached only when all 28 lookups returned
                                                                                                                        // non-null; the 22 child views are passed in lookup
                                                                                                                        // order with the six presence-only views left out,
                                                                                                                        // and the root view is cast and passed first.
                                                                                                                        return new AiSettingsBinding((ConstraintLayout) view, backButton, aiModelInfoLayout, broadcastPreferenceLayout, contactUsLayout, languageSelectLayout, privacyPolicyLayout, serverTypeLayout, startAuthLayout, switchLicenseLayout, userAgreementLayout, versionLayout, voiceSpeedLayout, wakeUpLayout, automaticBroadcastSwitch, voiceWakeUpSwitch, broadcastPreferenceText, languageText, serverTypeText, titleText, ttsSpeedText, versionNameText, wakeUpTipText);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into a full name of the form package:id/entry, so
        // the message names the first missing view; since every id comes from R.id, the name
        // lookup has a resource to resolve.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the inflated root that inflate cast and passed to the constructor.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
