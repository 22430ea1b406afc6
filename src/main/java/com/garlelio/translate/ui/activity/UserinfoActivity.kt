/*
 * Account screen that fills its views from UserSession's current user info. It rebinds whenever an
 * EventBus UserInfoEvent arrives; it registers in onCreate and unregisters in onDestroy. onResume
 * asks the session to refresh, and the refreshed data returns through that event. Changing the
 * avatar takes two activity results: the picked image is copied to avatar.jpg in the cache,
 * cropped by ClipImageActivity, written back to the same file and passed to updateUserInfo. The
 * notify switch, logout, mobile binding and nickname editing each start a coroutine, a dialog or
 * another screen.
 */
package com.garlelio.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.FileIOUtils
import com.bumptech.glide.Glide
import com.garlelio.translate.R
import com.garlelio.translate.data.models.AccountModel
import com.garlelio.translate.data.models.LoginOutCoroutine
import com.garlelio.translate.data.models.UpdateUserNotifyCoroutine as NotifyStatusCoroutine
import com.garlelio.translate.events.UserInfoEvent
import com.garlelio.translate.ui.base.BaseActivity

import com.bumptech.glide.load.engine.DiskCacheStrategy
import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.EventObserver
import unnamed.SmsLoginDialog
import unnamed.StorageUtils
import unnamed.UserInfoObserver
import unnamed.UserSession

class UserinfoActivity : BaseActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    companion object {
        const val ZERO_VALUE = 0
    }

    val pickImageRequestCode = 1
    val cropImageRequestCode = 2
    var avatarFile: File? = null

    var mobileDialog: SmsLoginDialog? = null
    lateinit var mAccountModel: AccountModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        mAccountModel = ViewModelProvider(this).get(AccountModel::class.java)
        setContentView(R.layout.activity_userinfo)
        findViewById<ConstraintLayout>(R.id.cl_name).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_avatar).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_mobile).setOnClickListener(this)
        findViewById<TextView>(R.id.loginout).setOnClickListener(this)
        bindUserInfo()

        setTitleRes(R.string.drawer_account)
        // The update result goes to an EventObserver, while the register and send-code results go
        // to UserInfoObserver with selectors 0 and 1.
        mAccountModel.updateResult.observe(this, EventObserver(13))
        mAccountModel.registerResult.observe(this, UserInfoObserver(this, 0))
        mAccountModel.sendCodeResult.observe(this, UserInfoObserver(this, 1))
    }

    fun bindUserInfo() {
        // With no user info, no view is touched and the layout defaults stay.
        val c = UserSession.instance.userInfo ?: return

        // The listener is detached while isChecked is set, so a programmatic change does not reach
        // onCheckedChanged and launch a NotifyStatusCoroutine; it is reattached afterwards.
        findViewById<Switch>(R.id.checked_notify).setOnCheckedChangeListener(null)
        findViewById<Switch>(R.id.checked_notify).isChecked = c.notifyStatus == 1
        findViewById<Switch>(R.id.checked_notify).setOnCheckedChangeListener(this)
        findViewById<TextView>(R.id.tv_uid).text = c.uid
        findViewById<TextView>(R.id.tv_nickname).text = c.nickname
        Glide.with(this)
            .load(UserSession.instance.userInfo?.avatarSmallUrl)
            .centerCrop()
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(findViewById<CircleImageView>(R.id.iv_avatar))
        // An empty or null mobile shows the bind prompt instead of a number.
        findViewById<TextView>(R.id.tv_mobile).text = if (TextUtils.isEmpty(c.mobile)) "去绑定" else c.mobile
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs each time the screen becomes visible; its result reaches the views
        // through onUserInfoUpdated.
        UserSession.instance.refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    fun onUserInfoUpdated(event: UserInfoEvent) {
        bindUserInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or failed pick or crop is ignored, and no file is written.
        if (Activity.RESULT_OK != resultCode)
            return

        if (requestCode == pickImageRequestCode) {
            // Copies the picked image into the cache as avatar.jpg and sends that path to
            // ClipImageActivity under request code 2. data!! throws if the result carries no URI.
            avatarFile = File(StorageUtils.getCacheDir(), "avatar.jpg")

            val `is` = this.contentResolver.openInputStream(data!!.data!!)
            FileIOUtils.writeFileFromIS(avatarFile!!, `is`)

            val intent = Intent(this, ClipImageActivity::class.java)
            intent.putExtra("file", avatarFile!!.getPath())
            startActivityForResult(intent, cropImageRequestCode)
        } else if (requestCode == cropImageRequestCode) {

            // The same cache path is reused, so the pre-crop copy is deleted before the cropped
            // image is written there.
            avatarFile = File(StorageUtils.getCacheDir(), "avatar.jpg")
            if (avatarFile?.exists() == true) {
                avatarFile?.delete()
            }

            var `is` = this.contentResolver.openInputStream(data!!.data!!)
            FileIOUtils.writeFileFromIS(avatarFile!!, `is`)

            // Only the avatar argument is non-null, so the nickname and the third field are left
            // out of this update.
            mAccountModel.updateUserInfo(null, avatarFile, null)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Sends 1 for checked and 0 for unchecked, matching the notifyStatus == 1 test in
        // bindUserInfo.
        mAccountModel.viewModelScope.launch(block = NotifyStatusCoroutine(if (isChecked) 1 else 0, mAccountModel, null))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.loginout -> {
                // The logout request is launched in a scope that outlives this screen, the local
                // session is cleared once it ends, and the screen closes without waiting for it.
                GlobalScope.launch(Dispatchers.Main) {
                    try {
                        LoginOutCoroutine(mAccountModel).run()
                    } finally {
                        UserSession.instance.logout()
                    }
                }
                finish()
            }
            R.id.cl_avatar -> {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(Intent.createChooser(intent, "选择图片"), pickImageRequestCode)
            }
            R.id.cl_mobile -> {
                //点击
                val userinfo = UserSession.instance.userInfo
                // The SMS dialog opens only when no mobile is bound; otherwise the tap does
                // nothing.
                if (TextUtils.isEmpty(userinfo?.mobile)) {
                    mobileDialog = SmsLoginDialog(this, mAccountModel)
                    mobileDialog?.show()
                }
            }
            R.id.cl_name -> {
                val intent = Intent(this, InputEditActivity::class.java)
                // InputEditActivity receives "nickname" as its type extra.
                intent.putExtra("type", "nickname")
                startActivity(intent)
            }
        }
    }

}
