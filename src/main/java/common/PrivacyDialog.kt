/*
 * A non-cancellable dialog that reports the user's choice through callbacks: agree, refuse, or
 * open one of two policy pages. Navigation is left to the caller.
 */
package common

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.widget.Toast
import com.landevik.tuanzimojiapp.R
import com.landevik.tuanzimojiapp.databinding.DialogPrivacyBinding

/**
 * First-run privacy dialog. Agree needs cbAgree checked; the links pass the policy URLs with the
 * link texts (without 《》) as titles.
 */
class PrivacyDialog(
    activity: Activity,
    private val onAgree: () -> Unit,
    private val onRefuse: () -> Unit,
    private val onPolicyLink: (url: String, title: String) -> Unit
) : Dialog(activity) {

    private val binding = DialogPrivacyBinding.inflate(activity.layoutInflater)

    init {
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back and outside taps do not close it, so only Agree or Disagree ends the dialog.
        setCancelable(false)
        binding.btnAgree.setOnClickListener {
            // With the box unticked, a toast appears and the dialog stays open without calling
            // onAgree.
            if (!binding.cbAgree.isChecked) {
                Toast.makeText(context, R.string.start_privacy_check_first, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            dismiss()
            onAgree()
        }
        binding.btnDisagree.setOnClickListener {
            dismiss()
            onRefuse()
        }
        binding.tvPrivacyPolicy.setOnClickListener {
            // The link callback does not dismiss the dialog, so it is still showing when the user
            // comes back.
            onPolicyLink(context.getString(R.string.privacy_policy_url), linkTitle(binding.tvPrivacyPolicy.text))
        }
        binding.tvServiceAgreement.setOnClickListener {
            onPolicyLink(context.getString(R.string.user_agreement_url), linkTitle(binding.tvServiceAgreement.text))
        }
    }

    /**
     * Strips the brackets only when both are present: 《Terms》 becomes Terms, while 《Terms stays as
     * it is.
     */
    private fun linkTitle(text: CharSequence): String = text.toString().removeSurrounding("《", "》")
}
