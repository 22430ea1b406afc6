/*
 * Builds the home screen: it wires toolbar icons, shortcut buttons and two two-column menu grids,
 * and turns each click into an activity launch. Grid and tool clicks are matched on the menu's
 * nameResId. Tool entries that need the camera go through requestCameraPermission, which stores
 * the id in pendingMenuId so that onCameraPermissionGranted can open the matching screen once the
 * grant arrives later. Home data arrives from HomeDataViewModel through a LiveData observer and a
 * request launched in its scope. EventBus registration lasts from onCreate to onDestroy, and the
 * city event reveals the location icon and shows its popup automatically only the first time.
 */
package com.garlelio.translate.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.HomeBjMenu2Bean
import com.garlelio.translate.data.models.getHomeConfig
import com.garlelio.translate.events.CitySuccessEvent
import com.garlelio.translate.events.LoginSuccessEvent
import com.garlelio.translate.events.UserInfoEvent
import com.garlelio.translate.ui.activity.AudioListActivity
import com.garlelio.translate.ui.activity.BuyVipActivity
import com.garlelio.translate.ui.activity.CameraActivity
import com.garlelio.translate.ui.activity.ConversationTransActivity
import com.garlelio.translate.ui.activity.CropWordTransActivity
import com.garlelio.translate.ui.activity.DocumentTransActivity
import com.garlelio.translate.ui.activity.FangyanTransActivity
import com.garlelio.translate.ui.activity.Image2ExcelActivity
import com.garlelio.translate.ui.activity.NewCameraActivity
import com.garlelio.translate.ui.activity.Pdf2WordActivity
import com.garlelio.translate.ui.activity.RecordAudioTransActivity
import com.garlelio.translate.ui.activity.TextTransActivity
import com.garlelio.translate.ui.activity.VideoTransActivity
import com.garlelio.translate.ui.realtime.home.RealtimeActivity
import com.garlelio.translate.widgets.SquareRelativeLayout
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BasePermissionFragment
import unnamed.CountdownTimer
import unnamed.DefaultViewModel2
import unnamed.GridSpacingItemDecoration
import unnamed.HomeDataObserver
import unnamed.HomeDataViewModel
import unnamed.HomeMenuAdapter
import unnamed.IpLocationManager
import unnamed.PermissionRequester
import unnamed.PrefsUtil
import unnamed.DateFormatUtils as StatusBarUtils
import unnamed.TipPopupWindow
import unnamed.ToolMenuAdapter
import unnamed.UmengAnalytics
import unnamed.UserSession

class HomeFragment : BasePermissionFragment(), View.OnClickListener,
    HomeMenuAdapter.OnMenuSelectedListener,ToolMenuAdapter.OnToolMenuClickListener {

    /**
     * Carries the chosen menu id across the asynchronous permission request; it is overwritten on
     * every request, so only the latest choice is acted on.
     */
    private var pendingMenuId = 0

    private lateinit var mHomeModel: HomeDataViewModel

    /**
     * Created in onViewCreated, and its pending ticker is removed in onDestroyView so the timer
     * stops posting work against a view that is gone.
     */
    private var frameDispatcher: CountdownTimer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewModelProvider(this).get(DefaultViewModel2::class.java)

        mHomeModel = ViewModelProvider(this).get(HomeDataViewModel::class.java)

        UmengAnalytics.trackEvent("home_page_show")

        // Paired with the unregister in onDestroy; the @Subscribe methods below receive events on
        // the main thread.
        EventBus.getDefault().register(this)

        UserSession.getInstance().refreshData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val params =
            requireView().findViewById<Toolbar>(R.id.toolbar).getLayoutParams() as ConstraintLayout.LayoutParams
        // Pushes the toolbar down by the status bar height so its icons are not drawn under the
        // status bar.
        params.topMargin = StatusBarUtils.getStatusBarHeight()
        requireView().findViewById<Toolbar>(R.id.toolbar).setLayoutParams(params)

        requireView().findViewById<ImageView>(R.id.iv_avatar).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.buy_vip).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_net).setOnClickListener(this)
        requireView().findViewById<SquareRelativeLayout>(R.id.sr_countdown).setFactor(0.2554f)
        requireView().findViewById<SquareRelativeLayout>(R.id.sr_countdown).setOnClickListener(this)


        requireView().findViewById<TextView>(R.id.btn_text_trans).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_conversation).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_real_voice).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.btn_text_input).setOnClickListener(this)

        // The countdown entry is visible only to non-members, and it is checked once when the view
        // is built.
        if (!UserSession.getInstance().isMember()) {
            requireView().findViewById<SquareRelativeLayout>(R.id.sr_countdown).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<SquareRelativeLayout>(R.id.sr_countdown).setVisibility(View.GONE)
        }

        requireView().findViewById<RecyclerView>(R.id.menu_list).adapter = HomeMenuAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.menu_list).layoutManager = GridLayoutManager(context, 2)
        val spacingPixels = resources.getDimensionPixelSize(R.dimen.home_menu_spacing)
        requireView().findViewById<RecyclerView>(R.id.menu_list).addItemDecoration(
            GridSpacingItemDecoration(
                2,
                spacingPixels,
                false
            )
        )

        requireView().findViewById<RecyclerView>(R.id.tool_list).adapter = ToolMenuAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.tool_list).layoutManager = GridLayoutManager(context, 2)

        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed, even
        // if the fragment itself is kept.
        mHomeModel.homeData.observe(viewLifecycleOwner, HomeDataObserver(this,9))

        // Runs in viewModelScope, so the request is cancelled only when the ViewModel is cleared,
        // not when the view goes away.
        mHomeModel.viewModelScope.launch { mHomeModel.getHomeConfig() }

        frameDispatcher = CountdownTimer(view)
    }


    override fun onClick(v: View?) {
        // A null view or an id without a branch matches nothing, and the click is ignored.
        when (v?.id) {
            R.id.iv_net-> {
                showCityPopup(false)
            }
            R.id.btn_text_input-> {startActivity(Intent(requireActivity(), TextTransActivity::class.java))}
            R.id.btn_real_voice-> {startActivity(Intent(activity, RecordAudioTransActivity::class.java))}
            R.id.btn_conversation-> {startActivity(Intent(activity, RealtimeActivity::class.java))}
            R.id.btn_text_trans-> {
                val intent =  Intent(activity, TextTransActivity::class.java)
                // This button presets the source and target language codes; btn_text_input opens
                // the same activity with no extras.
                intent.putExtra("from","en")
                intent.putExtra("to","zh-CHS")
                startActivity(intent)
            }
            R.id.iv_avatar,R.id.sr_countdown->{
                // If checkLogin returns false the method returns here and the purchase screen is
                // not opened.
                if(!UserSession.getInstance().checkLogin(requireActivity()))return
                startActivity(Intent(requireActivity(), BuyVipActivity::class.java))
            }
        }
    }

    /**
     * 工具箱
     */
    override fun onToolMenuClick(menu: HomeBjMenu2Bean) {
        when (menu.nameResId) {
            // These three ids need the camera, so they do not start an activity here; the launch
            // happens in onCameraPermissionGranted.
            R.string.tool_word_pick -> requestCameraPermission(menu.nameResId)
            R.string.tool_file_scan -> requestCameraPermission(menu.nameResId)
            R.string.tool_text_ocr -> requestCameraPermission(menu.nameResId)
            R.string.tool_image2excel -> startActivity(Intent(activity, Image2ExcelActivity::class.java))

            R.string.tool_audio -> {
                val intent = Intent(activity, VideoTransActivity::class.java)
                // Opens the same activity as id 2131820766 below but with the extra type set to 6,
                // while that branch passes no extra.
                intent.putExtra("type", 6)
                startActivity(intent)
            }
            R.string.tool_document -> startActivity(Intent(activity, DocumentTransActivity::class.java))
            R.string.tool_video -> startActivity(Intent(activity, VideoTransActivity::class.java))
            R.string.tool_dialect -> startActivity(Intent(activity, FangyanTransActivity::class.java))
            R.string.tool_classical -> {
                val intent = Intent(activity, TextTransActivity::class.java)
                intent.putExtra("from", "wyw")
                intent.putExtra("to", "zh-CHS")
                startActivity(intent)
            }

            R.string.tool_pdf2word -> startActivity(Intent(activity, Pdf2WordActivity::class.java))
            R.string.tool_image2word -> {
                val intent =  Intent(activity, Pdf2WordActivity::class.java)
                // Opens the same activity as the previous branch, adding type 14.
                intent.putExtra("type",14)
                startActivity(intent)
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the timer's pending ticker from its handler so no tick runs after the view is
        // destroyed.
        frameDispatcher?.handler?.removeCallbacks(frameDispatcher!!.ticker)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)

    }


    override fun onResume() {
        super.onResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessed(event: LoginSuccessEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdated(event: UserInfoEvent) {
    }

    private fun showCityPopup(auto: Boolean) {

        // A null or empty location text means no popup is shown.
        val add = IpLocationManager.getInstance().getLocationText()
        if (!TextUtils.isEmpty(add)) {
            val location = IntArray(2)
            requireView().findViewById<ImageView>(R.id.iv_net)
                ?.getLocationOnScreen(location)
            val screenWidth: Int = ScreenUtils.getScreenWidth()
            // For example, with a screen 1080 wide and the icon at x 900 and 60 wide, x2 is 180
            // and the popup is shifted by -240.
            val x2 = screenWidth - location[0]
            // Horizontal offset from the icon's distance to the right screen edge and its width
            TipPopupWindow(requireActivity(), add!!, auto).showAsDropDown(
                requireView().findViewById<ImageView>(R.id.iv_net),
                -x2 - requireView().findViewById<ImageView>(R.id.iv_net).getWidth(),
                0
            )
        }
    }

    override fun onMenuSelected(menu: HomeBjMenu2Bean) {
        // Ids without a branch are ignored.
        when (menu.nameResId) {
            R.string.home_text -> startActivity(Intent(activity, TextTransActivity::class.java))
            R.string.home_voice -> startActivity(Intent(activity, ConversationTransActivity::class.java))
            R.string.home_audio -> startActivity(Intent(activity, RecordAudioTransActivity::class.java))
            R.string.home_camera -> startActivity(Intent(activity, NewCameraActivity::class.java))
            R.string.home_realtime -> startActivity(Intent(activity, RealtimeActivity::class.java))
        }
    }

    private fun requestCameraPermission(menuId: Int) {
        // Stored before the request, because the grant is reported later through
        // onCameraPermissionGranted.
        pendingMenuId = menuId
        val tips = getString(R.string.permisson_camera)
        // Any id without a branch below keeps this message empty.
        var requestMessage = ""
        when (menuId) {
            R.string.home_camera -> requestMessage = "开始拍照翻译"
            R.string.tool_word_pick -> requestMessage = "开始取词翻译"
            R.string.tool_file_scan -> requestMessage = "开始文件扫描"
            R.string.tool_text_ocr -> requestMessage = "开始文字识别"
        }
        // The requester is created once, on the first camera request, and then reused.
        if (permissionHelper == null) {
            permissionHelper = PermissionRequester(this, this)
        }
        permissionHelper?.requestCameraPermission(requestMessage, tips)
    }

    override fun onCameraPermissionGranted() {
        // Dispatches on the id stored by the last requestCameraPermission call; an unmatched id
        // opens nothing.
        when (pendingMenuId) {
            R.string.home_camera -> startActivity(Intent(activity, NewCameraActivity::class.java))
            R.string.tool_word_pick -> startActivity(
                Intent(
                    activity,
                    CropWordTransActivity::class.java
                )
            )

            R.string.tool_file_scan -> {
                val intent = Intent(activity, CameraActivity::class.java)
                // Both this branch and the next open CameraActivity and differ only in the
                // busi_type extra, 3 here and 2 below.
                intent.putExtra("busi_type", 3)
                startActivity(intent)
            }

            R.string.tool_text_ocr -> {
                val intent1 = Intent(activity, CameraActivity::class.java)
                intent1.putExtra("busi_type", 2)
                startActivity(intent1)
            }
        }
    }

    override fun onStoragePermissionGranted() {
        // Every storage grant opens the audio list, whatever screen started the request.
        startActivity(Intent(activity, AudioListActivity::class.java))
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCity(event: CitySuccessEvent) {
        // The icon is revealed only once a non-empty location text exists, so it stays in its
        // layout state until this event arrives.
        if (!TextUtils.isEmpty(IpLocationManager.getInstance().getLocationText())) {
            val imageView: View? = view?.findViewById(R.id.iv_net)
            imageView?.setVisibility(View.VISIBLE)

            //自动弹一次
            if (view != null && PrefsUtil.getBoolean(requireContext(), "bool_autoshowcity", true)) {
                showCityPopup(true)
                PrefsUtil.putBoolean(requireContext(), "bool_autoshowcity", false)
            }
        }
    }

    companion object {
        private const val defaultIndex = 0
    }

}
