/*
 * Shows the consent screen: two paragraphs whose agreement titles open web pages when tapped, six
 * permission notes that each start with a bold lead-in, and two checkboxes. initView builds every
 * text once from formatted string resources. appendString adds a clickable, colored range and
 * appendStringBold adds a bold prefix. Quit finishes the host activity. Continue saves the consent
 * flag and both checkbox choices to SPUtils, then hands control to the host, which must be
 * StatementActivity, to move on to the guide step.
 */
package com.mivarex.bsamagent.statement

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.CoreApp
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.bsamagent.databinding.PopConfirmStatementBinding
import com.blankj.utilcode.util.SPUtils

class AuthorityFragment : Fragment() {
    private lateinit var binding: PopConfirmStatementBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToRoot false because the fragment manager attaches the returned root
        // itself; binding must be set before initView, which reads its views.
        binding = PopConfirmStatementBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.tvQuit.setOnClickListener {
            activity?.finish()
        }
        // Stores IS_NEED_STATEMENT as true and both checkbox states before switching fragments, so
        // the choices are saved even though this fragment is replaced right after. The cast throws
        // if the host is not StatementActivity.
        binding.tvContinue.setOnClickListener {
            CoreApp.requestForPageThemeConfig()
            SPUtils.getInstance().put(ConstantUtil.IS_NEED_STATEMENT, true)
            SPUtils.getInstance().put("sp_wlan_on", binding.accbAutoUpdate.isChecked)
            SPUtils.getInstance().put("authorized_system_account", binding.accbAuthorizeAccount.isChecked)
            (activity as StatementActivity).showFragment(ConstantUtil.IS_NEED_GUIDE)
        }

        //游戏用户协议和隐私政策
        val uploadInfoContract = getString(R.string.Statements_and_terms_13)
        val privacyContract = getString(R.string.Statements_and_terms_14)
        val licenseStr1 =
            SpannableString(getString(R.string.Statements_and_terms_4, uploadInfoContract, privacyContract))
        // indexOf finds the first occurrence of each title. The span starts one character before
        // the title and ends one after, so each title must appear with at least one character on
        // either side. A missing title (index -1) or one at either edge of the text gives an
        // out-of-range span, which setSpan rejects.
        val uploadInfoIndex = licenseStr1.indexOf(uploadInfoContract)
        val privacyIndex = licenseStr1.indexOf(privacyContract)
        // Widening the range by one character on each side also makes the characters around the
        // title clickable. Example: in "Read 《A》 and 《B》" the title A is at index 6 with length 1,
        // so the span runs from 5 to 8 and covers 《A》.
        appendString(
            licenseStr1,
            "https://legal.example/res/doc/eula_game.html?lang=zh_CN&region=cn",
            uploadInfoIndex - 1,
            uploadInfoIndex + uploadInfoContract.length + 1
        )
        appendString(
            licenseStr1,
            "https://legal.example/res/doc/privacy_game.html?lang=zh_CN&region=cn",
            privacyIndex - 1,
            privacyIndex + privacyContract.length + 1
        )
        binding.tvStatement.text = licenseStr1
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        binding.tvStatement.movementMethod = LinkMovementMethod.getInstance()

        //手机系统账号协议和隐私政策
        val uploadInfoContractAccount = getString(R.string.Statements_and_terms_5)
        val privacyContractAccount = getString(R.string.Statements_and_terms_6)
        val licenseStr2 =
            SpannableString(getString(R.string.Statements_and_terms_17, uploadInfoContractAccount, privacyContractAccount))
        // The same index rules as for the first paragraph apply to the account titles.
        val uploadInfoIndex2 = licenseStr2.indexOf(uploadInfoContractAccount)
        val privacyIndex2 = licenseStr2.indexOf(privacyContractAccount)
        appendString(
            licenseStr2,
            "https://legal.example/res/doc/eula_account.html?region=default&lang=zh_CN",
            uploadInfoIndex2 - 1,
            uploadInfoIndex2 + uploadInfoContractAccount.length + 1
        )
        appendString(
            licenseStr2,
            "https://legal.example/res/doc/privacy_account.html?region=default&lang=zh_CN",
            privacyIndex2 - 1,
            privacyIndex2 + privacyContractAccount.length + 1
        )
        binding.actvAccountAgreement.text = licenseStr2
        binding.actvAccountAgreement.movementMethod = LinkMovementMethod.getInstance()


        val permission1 = getString(R.string.statements_and_terms_permission_1_bold)
        val permission_1 = SpannableString(getString(R.string.statements_and_terms_permission_1))
        // Bolds the first permission1.length characters of the full text, so the full string must
        // begin with the bold string; if the bold string is longer than the full text, setSpan
        // throws.
        appendStringBold(permission_1, 0, permission1.length)
        binding.tvPermission1.text = permission_1

        val permission2 = getString(R.string.statements_and_terms_permission_2_bold)
        val permission_2 = SpannableString(getString(R.string.statements_and_terms_permission_2))
        appendStringBold(permission_2, 0, permission2.length)
        binding.tvPermission2.text = permission_2

        val permission3 = getString(R.string.statements_and_terms_permission_3_bold)
        val permission_3 = SpannableString(getString(R.string.statements_and_terms_permission_3))
        appendStringBold(permission_3, 0, permission3.length)
        binding.tvPermission3.text = permission_3

        val permission4 = getString(R.string.statements_and_terms_permission_4_bold)
        val permission_4 = SpannableString(getString(R.string.statements_and_terms_permission_4))
        appendStringBold(permission_4, 0, permission4.length)
        binding.tvPermission4.text = permission_4

        val permission5 = getString(R.string.statements_and_terms_permission_5_bold)
        val permission_5 = SpannableString(getString(R.string.statements_and_terms_permission_5))
        appendStringBold(permission_5, 0, permission5.length)
        binding.tvPermission5.text = permission_5

        val permission6 = getString(R.string.statements_and_terms_permission_6_bold)
        val permission_6 = SpannableString(getString(R.string.statements_and_terms_permission_6))
        appendStringBold(permission_6, 0, permission6.length)
        binding.tvPermission6.text = permission_6


    }

    /**
     * start and end are character offsets into ss and must satisfy 0 <= start <= end <= length.
     */
    private fun appendStringBold(ss: SpannableString, start: Int, end: Int) {
        ss.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    private fun appendString(ss: SpannableString, url: String, start: Int, end: Int) {
        // The ClickableSpan keeps url and opens it on tap. Overriding updateDrawState without
        // calling the parent skips the default link color and underline, so the
        // ForegroundColorSpan added below supplies the color.
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrl(url)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false//去掉下划线
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#00D766")), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    /**
     * Sends a generic VIEW intent for the URI, so any app that handles it, usually a browser,
     * opens the page; startActivity throws ActivityNotFoundException if no app does.
     */
    private fun openUrl(url: String) {
        val it = Intent()
        it.action = Intent.ACTION_VIEW
        it.data = Uri.parse(url)
        startActivity(it)
    }

}
