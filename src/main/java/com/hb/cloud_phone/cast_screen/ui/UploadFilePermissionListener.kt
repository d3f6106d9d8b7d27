/*
 * Once a permission request reports a grant, this opens the system picker for any file type, reads
 * the picked file whole into memory and posts it, with its name, to the channel handler of the
 * current stream session. A denial shows a toast asking for file read permission. A cancelled pick
 * sends nothing.
 */
package com.hb.cloud_phone.cast_screen.ui

import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.render.StreamRenderer
import com.hb.cloud_phone.R
import com.yjz.pullstream.webrtc.data.ChannelData
import com.yjz.pullstream.webrtc.data.FileData
import permission.PermissionListener
import toast.ToastUtil

/** Upload file: once granted, the picked file goes to the cloud phone over the stream's data channel. */
class UploadFilePermissionListener(private val activity: CastScreenActivity) : PermissionListener {

    override fun onPermissionGranted(permissions: MutableList<String>, all: Boolean) {
        // Registered for this one pick, and unregistered when its result comes.
        var picker: ActivityResultLauncher<String>? = null
        // The launcher is used inside its own callback, so it is declared before register. The
        // callback only runs after launch, when picker is already set.
        picker = activity.activityResultRegistry.register("upload_file", ActivityResultContracts.GetContent()) {
            // Unregistering on the result keeps each grant to one launcher, so none stays
            // registered.
            picker?.unregister()
            it?.let(::upload)
        }
        picker.launch("*/*")
    }

    override fun onPermissionDenied(permissions: MutableList<String>, never: Boolean) =
        ToastUtil.show(activity.getString(R.string.need_to_grant_file_read_permission))

    private fun upload(uri: Uri) {
        val resolver = activity.contentResolver
        // A failure to open or read the file becomes null. So does a provider that gives no
        // stream.
        val bytes = runCatching { resolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()
        val channel = StreamRenderer.session?.eventHub?.dispatcher?.channelHandler
        if (bytes == null || channel == null) return ToastUtil.show(activity.getString(R.string.upload_file_fail))
        // The name is the provider's display name, else the URI's last path segment, else an empty
        // name.
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: ""
        // The channel handler runs the session's onChannel with this data on the main thread.
        ChannelData.file(FileData(name, bytes)).sendToTarget(channel.handler)
        ToastUtil.show(activity.getString(R.string.upload_file_sent))
    }
}
