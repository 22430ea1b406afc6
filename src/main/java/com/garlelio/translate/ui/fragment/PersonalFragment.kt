/*
 * Builds the personal-center screen: it inflates its layout, routes taps on every menu row, the
 * header and the buy button to one click handler, and refreshes the header when login or user-info
 * events arrive. onClick switches on the tapped view's id and opens a web page, a dialog or
 * another activity, with several targets gated behind a login check. The fragment stays registered
 * with the event bus from onCreate to onDestroy, which is longer than its view exists. Because of
 * that, the subscribers look up the header through the nullable view.
 */
package com.garlelio.translate.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.garlelio.translate.R
import com.garlelio.translate.data.models.UpgradeRequestCoroutine
import com.garlelio.translate.events.LoginSuccessEvent
import com.garlelio.translate.events.UserInfoEvent
import com.garlelio.translate.ui.activity.BuyVipActivity
import com.garlelio.translate.ui.activity.MainActivity
import com.garlelio.translate.ui.activity.UserinfoActivity
import com.garlelio.translate.ui.activity.WebActivity
import com.garlelio.translate.ui.realtime.home.TranslationPointActivity
import com.garlelio.translate.widgets.ItemPersonalItemView
import com.garlelio.translate.widgets.PersonalHeaderView
import com.garlelio.translate.widgets.SquareConstraintLayout
import org.greenrobot.eventbus.ThreadMode
import unnamed.BasePermissionFragment
import unnamed.ConfigManager
import unnamed.ConfirmClickListener
import unnamed.CoroutineUtils
import unnamed.DialogDismissListener
import org.greenrobot.eventbus.EventBus
import unnamed.MessageDialog
import unnamed.NetworkClient
import unnamed.ServiceContactDialog
import org.greenrobot.eventbus.Subscribe
import unnamed.TransClickListener
import unnamed.UserSession

/**
 * The fragment is its own click listener, so each view registered in onViewCreated ends up in
 * onClick, and an id with no branch there does nothing.
 */
class PersonalFragment : BasePermissionFragment(),
    View.OnClickListener {
    companion object {
        const val initialValue  = 0

    }


    override fun onClick(v: View?) {
        // If v is null, v?.getId() yields null, which matches no branch.
        when (v?.getId()) {
            R.id.menu_customer -> {
                val activity = requireActivity()
                val config = ConfigManager.getInstance()
                // A missing homeConfig, kefuInfo or type sends control to the fallback dialog in
                // the else branch. A non-null type other than 1, 2 or 3 matches no branch, so
                // nothing is shown.
                if (config.homeConfig?.kefuInfo?.type != null) {
                    when (config.homeConfig?.kefuInfo?.type) {
                        // type==1, 弹出微信弹窗
                        1 -> {
                            val dialog = MessageDialog(activity)
                            // The two listeners serve the cancel and confirm buttons. The confirm
                            // listener receives the activity and config, so the follow-up action
                            // is decided there and not in this fragment.
                            dialog.showTwoChoice(
                                "即将跳转至微信",
                                "您将跳转至微信，与我们的客服进行沟通，以获取帮助或解答问题。是否同意跳转？",
                                "取消",
                                "同意跳转",
                                DialogDismissListener(dialog, 0),
                                TransClickListener(dialog, 0, activity, config)
                            )
                        }
                        // type==2, 跳转URL
                        2 -> {
                            val intent = Intent(activity, WebActivity::class.java)
                            // If kefuInfo has no url, null is put into the extra as is.
                            intent.putExtra("url", config.homeConfig?.kefuInfo?.url)
                            intent.putExtra("title", "联系客服")
                            activity.startActivity(intent)
                        }
                        // type==3, 联系客服
                        3 -> {
                            val serviceContactDialog = ServiceContactDialog(
                                activity,
                                config.homeConfig?.kefuInfo?.tel ?: "10000000000",
                                config.homeConfig?.kefuInfo?.wx ?: "example_wx"
                            )
                            serviceContactDialog.show()
                        }

                    }
                } else {
                    val serviceContactDialog = ServiceContactDialog(activity, "10000000000","example_wx")
                    serviceContactDialog.show()
                }

            }

            // When checkLogin returns false, no page is opened here.
            R.id.menu_feedback -> if (UserSession.getInstance()
                    .checkLogin(requireActivity())) {
                val intent = Intent(requireActivity(), WebActivity::class.java)
                ConfigManager.getInstance()
                // Feedback, help and about-us all follow one pattern: NetworkClient turns a
                // relative path into a full URL, which WebActivity shows. Only feedback requires a
                // login first.
                intent.putExtra("url",
                    NetworkClient.buildRequestUrl("m/report"))
                startActivity(intent)
            }
            R.id.menu_help -> {
                val intent = Intent(requireActivity(), WebActivity::class.java)
                ConfigManager.getInstance()
                intent.putExtra("url",
                    NetworkClient.buildRequestUrl("m/helps/faq"))
                startActivity(intent)
            }
            R.id.menu_aboutus -> {
                val intent = Intent(requireActivity(), WebActivity::class.java)
                ConfigManager.getInstance()
                intent.putExtra("url",
                    NetworkClient.buildRequestUrl("m/aboutus"))
                startActivity(intent)
            }
            R.id.menu_share -> {
                val activity = requireActivity()
                val rebateDialog = MessageDialog(activity)
                // Unlike the customer branch, the confirm listener here gets the fragment itself
                // instead of the activity and config.
                rebateDialog.showTwoChoice(
                    "即将跳转至微信",
                    "您将跳转至微信，与好友分享APP。是否同意跳转？",
                    "取消",
                    "同意跳转",
                    DialogDismissListener(rebateDialog, 5),
                    ConfirmClickListener(rebateDialog, this, 15)
                )
            }
            // The header and the settings row lead to the same user-info screen, and both require
            // a login.
            R.id.ph_header, R.id.menu_settings -> {
                if (UserSession.getInstance()
                        .checkLogin(context as Activity)) {
                    startActivity(Intent(context, UserinfoActivity::class.java))
                }
            }
            // Records open without any login check, unlike the entries around it.
            R.id.menu_recodes -> startActivity(Intent(requireContext(), RecordsActivity::class.java))
            R.id.menu_voice_time -> if (UserSession.getInstance().checkLogin(context as Activity)) {
                startActivity(Intent(context, TranslationPointActivity::class.java))
            }
            R.id.btn_buy -> if (UserSession.getInstance().checkLogin(context as Activity)) {
                startActivity(Intent(context, BuyVipActivity::class.java))
            }
            R.id.menu_upgrade -> {
                // The cast ties this branch to a MainActivity host, and any other host makes it
                // throw ClassCastException.
                val activity = requireActivity() as MainActivity
                // The flag is cleared before the launch, so it is already false when the upgrade
                // request runs.
                activity.isAutoUpgradeCheck = false
                val viewModel = activity.mViewModel
                // Runs the upgrade request in the view model's scope
                CoroutineUtils.launch(CoroutineUtils.getViewModelScope(viewModel), null, UpgradeRequestCoroutine(viewModel, null), 3)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without being attached to the container. All lookups and listener
        // wiring wait for onViewCreated.
        return inflater.inflate(R.layout.activity_person_center, container, false)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is paired with the unregister call in onDestroy, so events can still arrive
        // after onDestroyView, when the view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Session data is refreshed each time the view is recreated.
        UserSession.getInstance().refreshData()
        
        requireView().findViewById<SquareConstraintLayout>(R.id.cl_vip_top).setFactor(0.1458f)

        requireView().findViewById<ItemPersonalItemView>(R.id.menu_feedback).setOnClickListener(this)
        requireView().findViewById<ItemPersonalItemView>(R.id.menu_help).setOnClickListener(this)
        requireView().findViewById<ItemPersonalItemView>(R.id.menu_aboutus).setOnClickListener(this)
        requireView().findViewById<ItemPersonalItemView>(R.id.menu_upgrade).setOnClickListener(this)
        requireView().findViewById<ItemPersonalItemView>(R.id.menu_customer).setOnClickListener(this)
        requireView().findViewById<ItemPersonalItemView>(R.id.menu_settings).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.cl_vip).setOnClickListener(this)

        requireView().findViewById<PersonalHeaderView>(R.id.ph_header).setOnClickListener(this)
        requireView().findViewById<ItemPersonalItemView>(R.id.menu_recodes).setOnClickListener(this)

        requireView().findViewById<ItemPersonalItemView>(R.id.menu_share).setOnClickListener(this)
        requireView().findViewById<ItemPersonalItemView>(R.id.menu_voice_time).setOnClickListener(this)

        // The buy button's text is chosen once per view creation from membership. The event
        // handlers below refresh only the header, not this text.
        if (UserSession.getInstance().isMember()){
            requireView().findViewById<TextView>(R.id.btn_buy).setText(getString(R.string.continue_vip).toString())
        } else {
            requireView().findViewById<TextView>(R.id.btn_buy).setText(getString(R.string.open_now).toString())
        }
        requireView().findViewById<TextView>(R.id.btn_buy).setOnClickListener(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        // The view is null between onDestroyView and onDestroy while the fragment is still
        // registered. In that window the ?. calls make the refresh do nothing.
        val header = view?.findViewById<PersonalHeaderView>(R.id.ph_header)
        header?.refreshUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdated(event: UserInfoEvent) {
        // This takes the same null-view path as onLoginSuccess, so a user-info update refreshes
        // the header only while the view exists.
        val header = view?.findViewById<PersonalHeaderView>(R.id.ph_header)
        header?.refreshUserInfo()
    }
}
