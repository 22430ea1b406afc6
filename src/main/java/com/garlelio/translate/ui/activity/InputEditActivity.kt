/*
 * Edits one account field, chosen by the required "type" extra: "nickname" or "invitecode". The
 * matching value from UserSession's userInfo fills the input, and the title and description row
 * are set to match. A "保存" header action dispatches through ViewClickDispatcher, and
 * AccountModel.updateResult is observed by ActivityObserver to handle the outcome.
 */
package com.garlelio.translate.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garlelio.translate.R
import com.garlelio.translate.data.models.AccountModel
import com.garlelio.translate.ui.base.BaseActivity
import unnamed.ActivityObserver
import unnamed.UserSession
import unnamed.ViewClickDispatcher

class InputEditActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    lateinit var mType: String
    lateinit var mAccountModel: AccountModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra throws here; any type other than the two handled still gets the observer
        // and save action, but no title or prefilled text.
        mType = intent.getStringExtra("type")!!
        mAccountModel = ViewModelProvider(this).get(AccountModel::class.java)
        setContentView(R.layout.activity_edit_input)
        // userInfo is force-unwrapped in both branches, so a logged-in session is required.
        val userInfo = UserSession.getInstance().userInfo
        if (TextUtils.equals(mType, "nickname")) {
            setTitleRes(R.string.edit_nick)
            findViewById<TextView>(R.id.desc)!!.visibility = View.VISIBLE
            findViewById<EditText>(R.id.edittext)!!.setText(
                userInfo!!.nickname)
        } else if (TextUtils.equals(mType, "invitecode")) {
            setTitleRes(R.string.set_invtie_code)
            findViewById<TextView>(R.id.desc)!!.visibility = View.GONE
            findViewById<EditText>(R.id.edittext)!!.hint = "请输入邀请码"
            findViewById<EditText>(R.id.edittext)!!.setText(
                userInfo!!.inviteCode)
        }
        // The observer is registered before the save action is added, so no result can arrive
        // unobserved.
        val observer = ActivityObserver(this, 2)
        mAccountModel.updateResult.observe(this, observer)
        setHeaderAction("保存", ViewClickDispatcher(this, 6))
    }
}
