/*
 * Renders one participant tile in a video gallery: an inflated layout with an avatar, an
 * invitation panel, a microphone-off icon and a container for a video SurfaceView. The caller
 * places getView() in its own layout and sizes it with setSize. setUserData fetches the profile
 * and loads the avatar asynchronously, and bindVideoStream attaches a stream. showVideo,
 * showMicOff and showInvitation then toggle visibility from cached audio, video and invitation
 * flags, each reading the state the others last stored.
 */
package com.zalrora.android.views.videogallery

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalrora.android.QueryUserQuery
import com.zalrora.android.R
import com.zalrora.android.constains.Contains
import com.zalrora.android.dev.databinding.ViewItemVideoGalleryBinding
import com.zalrora.android.models.ProfileUser
import com.zalrora.android.models.UserModel
import com.zalrora.android.utilities.Utils
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal
import com.zalrora.android.utilities.manager.UserManager

class VideoGalleryViewItem(context: Context): FrameLayout(context) {
    /**
     * Inflated with this view as parent but not attached, so the root gets FrameLayout layout
     * params yet is not a child of this view; callers must add getView() themselves.
     */
    val binding:ViewItemVideoGalleryBinding
    private var user:UserModel
    private var isBot = false
    private var audioEnabled = false
    private var videoEnabled = false
    private var audioVideoModal: AgoraAudioVideoModal? = null
    var isInvited = false
        private set
    private var isActived = true
    /**
     * Last stream bound here; while null, the next bindVideoStream call rebinds even without
     * forceReloadStream.
     */
    private var mSurfaceView: SurfaceView?=null
    init{
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.view_item_video_gallery, this, false)
        user = UserModel()
    }

    fun setSize( width:Int,  height:Int){
        // Non-null only because the inflate call gave the root layout params from its parent; for
        // example setSize(300, 400) makes the tile 300 by 400 pixels wherever the root is added.
        val layoutParams = binding.root.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        binding.root.layoutParams = layoutParams
    }
    fun setVideoData(modal: AgoraAudioVideoModal){
        this.audioVideoModal = modal
    }

    fun setUserData( userId: String) {
        if (TextUtils.isEmpty(userId)) return
        // Stored before the request so onResponse can tell whether this tile has since been given
        // another user; a late response for an older id is dropped.
        user.uid = userId
        UserManager.getUserPublicData(context, userId,
                object : ApolloCall.Callback<QueryUserQuery.Data>() {
                    override fun onResponse(response: Response<QueryUserQuery.Data>) {
                       try {
                           // The id match ignores case, so "AbC" and "abc" count as the same user.
                           if (response.data != null && userId.equals(user.uid, ignoreCase = true)) {
                               user.profileUser = ProfileUser.fromApollo(response.data!!.user)
                               isBot = user.profileUser.isBot
                               // Only apply the avatar if this item still shows the requested user
                               if(!TextUtils.isEmpty(user.uid) && userId.equals(user.uid, ignoreCase = true) && user.profileUser != null){
                                   if (!TextUtils.isEmpty(user.profileUser.photoURL)) {
                                       try {
                                           // The same CDN URL goes into both the normal and the
                                           // invitation avatar so both panels show one face; a
                                           // missing or failing image falls back to
                                           // fake_user_icon.
                                           Glide.with(context)
                                                   .load(Utils.cdnImageURL(user.profileUser.photoURL, Contains.IMAGE_SIZE_MEDIUM, Contains.IMAGE_SIZE_MEDIUM, "fill", "auto"))
                                                   .apply(RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon).fitCenter())
                                                   .into(binding.imgAvatar)

                                           Glide.with(context)
                                                   .load(Utils.cdnImageURL(user.profileUser.photoURL, Contains.IMAGE_SIZE_MEDIUM, Contains.IMAGE_SIZE_MEDIUM, "fill", "auto"))
                                                   .apply(RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon).fitCenter())
                                                   .into(binding.imgAvatarInvite)
                                       } catch (ex: Exception) {
                                           ex.printStackTrace()
                                       }
                                   } else {
                                       // With no photo URL the placeholder is set directly, so an
                                       // avatar left from an earlier user does not stay visible.
                                       binding.imgAvatar.setImageResource(R.mipmap.fake_user_icon)
                                       binding.imgAvatarInvite.setImageResource(R.mipmap.fake_user_icon)

                                   }
                               }

                           }
                       } catch (e: Exception) {
                           e.printStackTrace()
                       }
                    }

                    // Failures are ignored, leaving whatever avatar the tile already shows.
                    override fun onFailure(ex: ApolloException) {

                    }
                })
    }

    fun bindVideoStream(  surfaceView: SurfaceView?, forceReloadStream: Boolean) {
        // Rebinds only when nothing is bound yet or the caller forces it, so repeated calls with
        // the same stream do not tear down a running surface.
        if(mSurfaceView == null || forceReloadStream)
        {
            binding.videoContainer.setClipToOutline(true)
            // Clears the previous surface first; if surfaceView is null the container stays empty
            // and mSurfaceView becomes null.
            binding.videoContainer.removeAllViews()
            mSurfaceView = surfaceView
            surfaceView?.let {
                // A View can have only one parent, and addView throws IllegalStateException if the
                // surface is still attached to another container.
                if (surfaceView.parent != null) (surfaceView.parent as ViewGroup).removeView(surfaceView)
                binding.videoContainer.addView(surfaceView)
            }
        }

    }

    fun clearVideoStream(){
        // Only drops the reference; the surface stays in the container until the next
        // bindVideoStream replaces it.
        mSurfaceView = null
    }

    fun getView(): View {
        return binding.root
    }
    fun showMicOff(audioEnabled:Boolean){
        this.audioEnabled = audioEnabled
        // An inactive tile hides the icon whatever the audio state.
        if(!isActived){
            binding.icMicrophone.visibility = GONE
        }else{
            binding.icMicrophone.visibility = if(audioEnabled) GONE else VISIBLE
        }

        // The icon variant follows the videoEnabled value last stored by showVideo, which sets the
        // same resource, so the icon stays in step whichever method runs last.
        binding.icMicrophone.setImageResource(if(videoEnabled) R.mipmap.ic_audio_off_with_a else R.mipmap.ic_audio_off_no_a)
    }
    fun showVideo(videoEnable:Boolean){
        videoEnabled = videoEnable
        binding.layAvatar.visibility = VISIBLE
        // Turning video off makes the container GONE while the avatar layout stays visible.
        binding.videoContainer.visibility = if(videoEnable) VISIBLE else GONE
        binding.icMicrophone.setImageResource(if(videoEnable) R.mipmap.ic_audio_off_with_a else R.mipmap.ic_audio_off_no_a)
    }

    fun showInvitation(value:Boolean){
        isInvited = value
        if(isInvited){
            // INVISIBLE keeps the avatar and video space reserved, so the tile's layout does not
            // collapse while the invitation panel shows.
            binding.layAvatar.visibility = INVISIBLE
            binding.videoContainer.visibility = INVISIBLE
            binding.layInvite.visibility = VISIBLE
        }else{
            binding.layInvite.visibility = GONE
            // Restores from the cached flag; for example, ending an invitation while video is off
            // leaves the container GONE.
            showVideo(videoEnabled)
        }
    }
}
