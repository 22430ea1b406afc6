/*
 * Holds the user's session: access token, cached profile and free-usage counters, most of them
 * written to preferences so they survive a restart. Profile requests go through AccountModel, and
 * its userInfoResult observer stores a successful result with setUserInfo or logs out on failure.
 * Other methods answer login and membership questions and open the login, purchase or tips screens
 * when a check fails. One instance on the application context is shared through getInstance.
 */
package unnamed

import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.Observer
import com.google.gson.Gson
import unnamed.CoroutineUtils as CoroutineHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.igexin.sdk.PushManager
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.MyUserBjInfo2Bean
import com.garlelio.translate.data.models.AccountModel
import com.garlelio.translate.data.models.SendPushTokenCoroutine as RegisterPushClientCoroutine
import com.garlelio.translate.data.models.RequestUserInfoCoroutine
import com.garlelio.translate.events.UserInfoEvent
import com.garlelio.translate.ui.activity.BuyVipActivity
import com.garlelio.translate.ui.activity.BuyVoiceTimeActivity

class UserSession(val context: Context) {
    /**
     * Read once when the session is built; logout clears both this field and the stored value.
     */
    private var accessToken: String? = PrefsUtil.getString(context,"str_access_token",null)
    /**
     * Not stored in preferences; only setUserInfo sets it, so it stays zero until a profile
     * arrives in this process.
     */
    var freeRealAsrSeconds:Long = 0L;
    private val repositoryModels = AccountModel().apply {
        // observeForever has no lifecycle owner, so results are handled whatever state the screens
        // are in; a failed result logs the user out.
        userInfoResult.observeForever(Observer<MyUserBjInfo2Bean>{
            if(it.dataState == DataState.STATE_SUCCESS){
                setUserInfo(it);
            }
            else if(it.dataState == DataState.STATE_FAILED){
                logout();
            }
        });
    }

    var userInfo: MyUserBjInfo2Bean? = null
        private set
    /**
     * Each counter starts from the last value written under its key.
     */
    var freeTranslateNum = PrefsUtil.getInt(0,"int_free_num",context)
    var freeOcrNum = PrefsUtil.getInt(0,"int_free_ocr_num",context)
    var freeAsrNum = PrefsUtil.getInt(0,"int_free_asr_num",context)
    private var appSid: String? = null

    init{
        // Restores the cached profile so membership checks work before any refresh completes.
        val str = PrefsUtil.getString(context,"str_user_info",null);
        if(!TextUtils.isEmpty(str)){
            userInfo = Gson().fromJson(str,MyUserBjInfo2Bean::class.java);
        }
    }
    val isLoggedIn: Boolean
        @JvmName("loggedIn") get() = isLoggedIn()

    fun isLoggedIn(): Boolean {
        return !TextUtils.isEmpty(accessToken);
    }

    /**
     * When logged in, the access token is returned as the sid; otherwise the stored app sid is
     * loaded and kept in memory.
     */
    fun getAppSid(): String? {
        if(!TextUtils.isEmpty(accessToken)){
            return accessToken;
        }
        else{
            // An empty or missing value is read again from preferences on every call.
            if(TextUtils.isEmpty(appSid)){
                appSid = PrefsUtil.getString(MyApplication.getContext(),"str_app_sid",null)
            }
            return appSid;
        }
    }

    /**
     * Never goes below zero, and each use is written to preferences at once.
     */
    fun consumeFreeNum(){
        if(freeTranslateNum > 0){
            freeTranslateNum--;
            PrefsUtil.putInt(freeTranslateNum,"int_free_num",context)
        }
    }

    /**
     * Does nothing while the push SDK has no client id.
     */
    fun registerPushClient(){
        val clientid = PushManager.getInstance().getClientid(MyApplication.getContext())
        if(!TextUtils.isEmpty(clientid)){
            CoroutineHelper.launch(CoroutineHelper.viewModelScope(repositoryModels), null, RegisterPushClientCoroutine(clientid, repositoryModels, null), 3)
        }
    }

    /**
     * Fetches the profile only when a token exists; the result reaches setUserInfo or logout
     * through the observer above.
     */
    fun refreshData(){
        if(isLoggedIn()){
            CoroutineHelper.launch(CoroutineHelper.viewModelScope(repositoryModels), null, RequestUserInfoCoroutine(repositoryModels, null), 3)
        }
    }

    /**
     * A non-null profile overwrites every counter and the cached JSON; null sets the counters to
     * zero and clears the JSON, which logout relies on.
     */
    fun setUserInfo(userInfo:MyUserBjInfo2Bean?){
        this.userInfo = userInfo;
        if(userInfo != null){
            val str = Gson().toJson(userInfo);
            freeTranslateNum = userInfo.getFreeTranslateNum();
            PrefsUtil.putInt(freeTranslateNum,"int_free_num",context);
            freeAsrNum = userInfo.getFreeAsrNum();
            PrefsUtil.putInt(freeAsrNum,"int_free_asr_num",context);
            freeOcrNum = userInfo.getFreeOcrNum();
            PrefsUtil.putInt(freeOcrNum,"int_free_ocr_num",context);
            PrefsUtil.putString(context,"str_user_info",str);
            freeRealAsrSeconds = userInfo.getFreeRealAsrSeconds();
            // A login reply carries the session's sid: it is the access token from then on.
            if(!TextUtils.isEmpty(userInfo.getSid())){
                accessToken = userInfo.getSid();
                PrefsUtil.putString(context,"str_access_token",accessToken);
            }
            // The screens showing the user follow through onUserInfoUpdated.
            EventBus.getDefault().post(UserInfoEvent())
        }
        else{
            freeTranslateNum = 0;
            PrefsUtil.putInt(freeTranslateNum,"int_free_num",context);
            freeAsrNum = 0;
            PrefsUtil.putInt(freeAsrNum,"int_free_asr_num",context);
            freeOcrNum = 0;
            PrefsUtil.putInt(freeOcrNum,"int_free_ocr_num",context);
            freeRealAsrSeconds = 0L;
            PrefsUtil.putString(context,"str_user_info",null);
        }
    }

    /**
     * Truncates to whole minutes; for example, 179 seconds gives 2.
     */
    fun getVoiceMinutes():Int{
        return (freeRealAsrSeconds/60).toInt()
    }

    /**
     * Returns 0 when no profile is loaded.
     */
    fun getRiskValue():Long{
        if(userInfo == null){
            return 0;
        }
        return userInfo!!.getRiskValue()
    }

    private var priceText: String? = null
    var defaultPrice = 200
    /**
     * Falls back to a label built from defaultPrice, 200, while priceText is empty.
     */
    fun getPriceText(): String {
        if (TextUtils.isEmpty(priceText)) {
            return StrUtil.concat("立减 ¥", defaultPrice)
        }
        return priceText!!
    }

    /**
     * Opens login and returns false when there is no token; callers should stop on false.
     */
    fun checkLogin(activiy: Activity): Boolean {
        if (!isLoggedIn()) {
            LoginHelper.startLogin(activiy, false)
            return false
        }
        return true
    }

    /**
     * Login is checked first. A logged-in non-member passes only when both free counts are
     * positive: 3 translations and 0 ASR uses sends them to BuyVipActivity.
     */
    fun checkAccessAllowed(context: Context): Boolean {
        if (!isLoggedIn()) {
            LoginHelper.startLogin(context, false)
            return false
        }
        if(!isMember() && !(freeTranslateNum > 0 && freeAsrNum > 0)){
            context.startActivity(Intent(context, BuyVipActivity::class.java))
            return false;
        }
        return true
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application, not
     * from an activity.
     */
    fun openBuyVip(){
        val intent = Intent(context, BuyVipActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        MyApplication.getInstance().startActivity(intent)
    }


    /**
     * The flag must equal exactly 1; any other value, or no profile, counts as false.
     */
    fun isPaid(): Boolean {
        return userInfo != null && userInfo!!.getIsPaid() == 1
    }

    fun isMember(): Boolean {
        return userInfo != null && userInfo!!.getIsMember() == 1
    }

    /**
     * A non-member sees PayTipsDialog and gets false.
     */
    fun requireMember(activiy: Activity): Boolean {
        if(!isMember()){
            PayTipsDialog(activiy).show();
            return false;
        }
        return true;
    }

    /**
     * Clears the profile and counters, then the token, then posts UserInfoEvent so subscribers see
     * the logged-out state.
     */
    fun logout() {
        setUserInfo(null);
        accessToken = null
        PrefsUtil.putString(context,"str_access_token", null)
        EventBus.getDefault().post(UserInfoEvent())
    }

    /**
     * A VIP request from a user who has not paid opens BuyVipActivity; every other case opens
     * BuyVoiceTimeActivity.
     */
    fun openPurchase(context: Activity,isVip: Boolean): Unit
    {
        if(isVip && !isPaid()){
            context.startActivity(Intent(context, BuyVipActivity::class.java));
        }
        else{
            context.startActivity(Intent(context, BuyVoiceTimeActivity::class.java));
        }
    }

    companion object {
        @Volatile
        private var sInstance: UserSession? = null

        val instance: UserSession
            @JvmName("instance") get() = getInstance()

        /**
         * Checks once without the lock and again inside it, so concurrent first calls create only
         * one session.
         */
        fun getInstance(): UserSession {
            if(null == sInstance){
                synchronized(UserSession::class.java) {
                    if(null == sInstance){
                        sInstance = UserSession(MyApplication.getContext())
                    }
                }
            }
            return sInstance!!
        }
    }
}
