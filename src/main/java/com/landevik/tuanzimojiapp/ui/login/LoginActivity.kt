/*
 * Runs a phone-number and SMS-code login screen. Text watchers store digit-only phone and code
 * values in LoginViewModel, and the buttons ask the view model to send a code or log in. A
 * coroutine collects the view model's state and redraws the buttons, the progress bar and the
 * message line from it. The agreement checkbox is passed to the view model and also blocks
 * submitLogin. When the state reports loginSuccess, the activity returns RESULT_OK with a
 * "logged_in" extra and finishes.
 */
package com.landevik.tuanzimojiapp.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.landevik.tuanzimojiapp.R
import com.landevik.tuanzimojiapp.databinding.ActivityLoginBinding
import com.landevik.tuanzimojiapp.ui.webview.WebViewActivity
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // ViewModelProvider scoped to this activity hands back the same LoginViewModel instance
        // after a configuration change, so typed values and state outlive rotation.
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]

        observeViewModel()
        setupAgreementCheckBox()

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.clearError()
                // Strips every non-digit before storing, e.g. "138-0013-8000" becomes
                // "13800138000", and take(11) caps the stored phone at 11 digits.
                val digits = s?.filter { it.isDigit() }?.toList() ?: emptyList()
                viewModel.phone = digits.take(11).joinToString("")

                // 超过11位时截断并处理光标
                if ((s?.length ?: 0) > 11) {
                    // The length check counts the raw text, separators included. Removing the
                    // watcher stops the programmatic setText from re-entering onTextChanged, and
                    // it is re-attached afterwards. The field then shows the stored digits, with
                    // the cursor at their end.
                    binding.etPhone.removeTextChangedListener(this)
                    val truncated = viewModel.phone
                    binding.etPhone.setText(truncated)
                    binding.etPhone.setSelection(truncated.length)
                    binding.etPhone.addTextChangedListener(this)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.clearError()

                val digits = s?.filter { it.isDigit() }?.toList() ?: emptyList()

                // Only the first 6 digits are stored. Unlike the phone field, the visible text of
                // this field is not rewritten.
                viewModel.code = digits.take(6).joinToString("")
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.btnSendCode.setOnClickListener { sendCode(it) }
        binding.btnLogin.setOnClickListener { submitLogin(it) }
        binding.btnBack.setOnClickListener { closeScreen(it) }
        binding.tvServiceAgreement.setOnClickListener { openServiceAgreement(it) }
        binding.tvPrivacyPolicy.setOnClickListener { openPrivacyPolicy(it) }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Send is enabled only while no request is in flight and countdown is 0. Countdown
            // wins over sending for the label, so countdown 42 shows "42s".
            viewModel.state.collect { state ->
                binding.btnSendCode.isEnabled = !state.sending && state.countdown == 0
                binding.btnSendCode.text = when {
                    state.countdown > 0 -> "${state.countdown}s"
                    state.sending -> getString(R.string.emoji_login_sending)
                    else -> getString(R.string.emoji_login_send)
                }
                // This enable rule looks only at logging. updateLoginButton applies the checkbox
                // condition when the checkbox changes.
                binding.btnLogin.isEnabled = !state.logging
                binding.btnLogin.text = if (state.logging)
                    getString(R.string.emoji_login_logging)
                else
                    getString(R.string.emoji_login_login)
                binding.progress.visibility = if (state.logging) View.VISIBLE else View.GONE

                if (state.error != null) {
                    binding.tvError.visibility = View.VISIBLE
                    binding.tvError.text = state.error
                } else {
                    binding.tvError.visibility = View.GONE
                }

                // Success text reuses tvError. This block runs after the error block, so a
                // non-null success overrides the visibility and text set above and turns the text
                // green. Otherwise the colour is reset to red for errors.
                if (state.success != null) {
                    binding.tvError.visibility = View.VISIBLE
                    binding.tvError.setTextColor(getColor(R.color.success_green))
                    binding.tvError.text = state.success
                } else {
                    binding.tvError.setTextColor(getColor(R.color.danger_red))
                }

                // Shows a toast and hands the result back to the caller before closing.
                if (state.loginSuccess) {
                    Toast.makeText(this@LoginActivity, "登录成功", Toast.LENGTH_SHORT).show()
                    setResult(Activity.RESULT_OK, Intent().putExtra("logged_in", true))
                    finish()
                }
            }
        }
    }

    private fun sendCode(view: View) {
        viewModel.sendCode()
    }

    private fun submitLogin(view: View) {
        // Checks the agreement again at submit time, so login is never requested while the box is
        // unchecked.
        if (!binding.cbAgreePrivacy.isChecked) {
            Toast.makeText(this, R.string.emoji_login_agreement_err, Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.login()
    }

    private fun closeScreen(view: View) {
        finish()
    }

    private fun openServiceAgreement(view: View) {
        // removeSurrounding drops the title brackets only when both sit at the ends. Otherwise the
        // string is passed through unchanged.
        val title = getString(R.string.emoji_login_service_agreement).removeSurrounding("《", "》")
        WebViewActivity.start(this, "https://app.agreements.example/agreement/YOUR_APP_ID/user", title)
    }

    private fun openPrivacyPolicy(view: View) {
        val title = getString(R.string.emoji_login_privacy_policy).removeSurrounding("《", "》")
        WebViewActivity.start(this, "https://app.agreements.example/agreement/YOUR_APP_ID/privacy", title)
    }

    private fun setupAgreementCheckBox() {
        binding.cbAgreePrivacy.setOnCheckedChangeListener { view, isChecked ->
            onAgreementToggled(view, isChecked)
        }
        // 初始同步登录按钮状态
        updateLoginButton()
    }

    private fun onAgreementToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.agreed = isChecked
        updateLoginButton()
    }

    private fun updateLoginButton() {
        val agreed = binding.cbAgreePrivacy.isChecked
        // Reads the view model's current state value synchronously rather than waiting for the
        // collector.
        val loggingNow = viewModel.state.value.logging
        binding.btnLogin.isEnabled = agreed && !loggingNow
    }
}
