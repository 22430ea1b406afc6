/*
 * A profile header that fills its views from UserSession when it is constructed. refreshUserInfo
 * can be called again to redraw after the login or membership state changes. When logged in, it
 * shows the nickname, ID, member expiry or remaining free counts, and loads the avatar with Glide.
 * When logged out, it shows the app name, a membership prompt and a local default avatar.
 */
package com.garlelio.translate.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.garlelio.translate.R

import de.hdodenhof.circleimageview.CircleImageView

import unnamed.PrefsUtil
import unnamed.UserSession
import com.bumptech.glide.load.engine.DiskCacheStrategy

class PersonalHeaderView : ConstraintLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0, 0) {
        inflate(context, R.layout.item_personal_head_layout, this)
        refreshUserInfo()
    }

    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Returns a nullable view so callers can use ?. when an id is missing from the layout. Misses
     * are not cached.
     */
    private fun <T : View> findCachedView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }


    public fun refreshUserInfo() {

        if (UserSession.getInstance().isLoggedIn) {
            findCachedView<BoldTextView>(R.id.nickname)?.text = UserSession.getInstance().userInfo?.nickname

            findCachedView<TextView>(R.id.user_id)?.visibility = View.VISIBLE
            findCachedView<TextView>(R.id.user_id)?.text = "ID：" + UserSession.getInstance().userInfo?.uid

            // Only an isMember value of exactly 1 counts as a member. A null userInfo yields null
            // here and falls into the non-member branch.
            if (UserSession.getInstance().userInfo?.isMember == 1) {
                findCachedView<ImageView>(R.id.icon_vip)?.setImageResource(R.mipmap.vip)
                findCachedView<TextView>(R.id.vip_date)?.text = "会员有效期：" + UserSession.getInstance().userInfo?.memberExpireAt
                findCachedView<TextView>(R.id.leftcount)?.visibility = View.GONE
                findCachedView<TextView>(R.id.vip_date)?.visibility = View.VISIBLE
            } else {
                findCachedView<TextView>(R.id.leftcount)?.visibility = View.VISIBLE
                findCachedView<TextView>(R.id.vip_date)?.visibility = View.GONE
                // The free_numbers string is formatted with three counts read from PrefsUtil under
                // the keys int_free_num, int_free_asr_num and int_free_ocr_num, in that order.
                findCachedView<TextView>(R.id.leftcount)?.text = resources.getString(
                    R.string.free_numbers, PrefsUtil.getInt(0, "int_free_num", context),
                    PrefsUtil.getInt(0, "int_free_asr_num", context),
                    PrefsUtil.getInt(0, "int_free_ocr_num", context)
                )
                findCachedView<ImageView>(R.id.icon_vip)?.setImageResource(R.mipmap.vip_end)
            }


            // Glide loads the small avatar URL asynchronously. The !! below requires d_iv_avatar
            // to exist in the layout, or this call throws.
            Glide.with(context)
                .load(UserSession.getInstance().userInfo?.avatarSmallUrl)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(findCachedView<CircleImageView>(R.id.d_iv_avatar)!!)


        } else {
            //未登录
            findCachedView<TextView>(R.id.leftcount)?.visibility = View.GONE
            findCachedView<ImageView>(R.id.icon_vip)?.setImageResource(R.mipmap.vip_end)
            findCachedView<BoldTextView>(R.id.nickname)?.text = context.getString(R.string.app_name)

            findCachedView<TextView>(R.id.user_id)?.visibility = View.GONE

            // In the logged-out state, vip_date shows the membership prompt text instead of an
            // expiry date.
            findCachedView<TextView>(R.id.vip_date)?.visibility = View.VISIBLE
            findCachedView<TextView>(R.id.vip_date)?.text = context.getString(R.string.pay_for_use_member)


            // The logged-out branch sets a local placeholder image directly, with no Glide
            // request.
            findCachedView<CircleImageView>(R.id.d_iv_avatar)?.setImageResource(R.mipmap.user_header)
        }
    }


}
