/*
 * Lets the user pick a gallery image, keeps a private copy in app storage and records its path as
 * the custom block-screen image, which the fragment's preview shows. onViewCreated wires the
 * prefs, the access checker and the companion's images directory, then restores the preview from
 * the stored path. A pick runs openGallery then onActivityResult. On API 28 and below the picked
 * file is copied with FileChannel; above that the bitmap is decoded, turned to match its EXIF
 * rotation and written as JPEG by SaveBitmapTask. Applying asks whether the image is meant for
 * sites or apps and sets flags in the "prefBlockSite" preferences; reset deletes the file and
 * restores the preset defaults.
 */
package app.blocker.image

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.blocker.model.FileInfo
import prefs.PrefsHelper
import app.blocker.screen.AccessChecker
import app.blocker.screen.BitmapRotator
import app.blocker.screen.BlockerState
import app.blocker.screen.CustomScreenPrefs
import app.blocker.screen.ExifReader
import app.ui.binding.CustomApexBinding as CustomImageBinding

import com.evvirio.website.blocker.app.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.channels.FileChannel

/**
 * Holds the pick state between onActivityResult and the save steps. It needs onViewCreated to run
 * before any click handler, because prefs, prefCustomScreen and appPicker are set there.
 */
class ImageBlockFragment : Fragment() {

    /**
     * Used both to launch the picker and to match the reply in onActivityResult; the permission
     * request uses 113 instead.
     */
    private val requestCode = 10
    private lateinit var prefCustomScreen: CustomScreenPrefs
    var imageUri: Uri? = null
    /**
     * Set only on the API 28 and lower path, together with sourceFile, and used to check the
     * copy's length.
     */
    var copiedFile: File? = null
    var sourceFile: File? = null
    var bitmap: Bitmap? = null
    /**
     * Degrees read from EXIF; only 90, 180 and 270 lead to a rotated bitmap.
     */
    var rotation: Float = 0F
    var appPicker: AccessChecker? = null

    /**
     * Both dialogs are kept as fields so the close and done handlers and onDestroy can dismiss
     * them.
     */
    var imageDialog: AlertDialog? = null
    var appliedDialog: AlertDialog? = null

    private lateinit var binding: CustomImageBinding

    /**
     * Null until onViewCreated; the !! calls in the click handlers depend on that order.
     */
    var prefs: SharedPreferences? = null

    /**
     * Turns off the preset image and animation site choices, marks their indexes -1 and sets the
     * custom-image flag for sites, then shows the confirmation dialog. Each pair writes its
     * boolean through PrefsHelper and its int straight to the editor.
     */
    private fun onCustomSiteClicked(context: Context, view: View) {
        PrefsHelper.putBoolean(prefs, "isImageSiteSelected", false).also { prefs!!.edit().putInt("imageSiteSelected", -1).apply() }
        PrefsHelper.putBoolean(prefs, "isAnimSiteSelected", false).also { prefs!!.edit().putInt("animSiteSelected", -1).apply() }
        prefs!!.edit().putBoolean("isCustomImageSiteSelected", true).apply()
        showAppliedDialog(context)

    }

    /**
     * Mirrors onCustomSiteClicked for the app-blocking keys: preset image and animation off with
     * index -1, custom image on, then confirmation.
     */
    private fun onCustomAppClicked(context: Context, view: View) {
        PrefsHelper.putBoolean(prefs, "isImageAppSelected", false).also { prefs!!.edit().putInt("imageAppSelected", -1).apply() }
        PrefsHelper.putBoolean(prefs, "isAnimAppSelected", false).also { prefs!!.edit().putInt("animAppSelected", -1).apply() }
        prefs!!.edit().putBoolean("isCustomImageAppSelected", true).apply()
        showAppliedDialog(context)
    }

    /**
     * Hides the preview, deletes the stored image file and restores the defaults: preset image
     * index 0 is selected for both sites and apps, and the animation and custom flags are cleared.
     * If the file is already missing, the stored path is left as it was.
     */
    private fun resetSelection() {
        binding.img.visibility = View.GONE
        binding.btnNoImage.visibility = View.VISIBLE
        binding.btnApply.visibility = View.GONE
        binding.btnDelete.visibility = View.GONE

        val customImage = prefCustomScreen.getImagePath()

        val file = File(customImage)
        if (file.exists()) {
            file.delete()
            prefCustomScreen.setImagePath("")
        }

        PrefsHelper.putBoolean(prefs, "isImageSiteSelected", true).also { prefs!!.edit().putInt("imageSiteSelected", 0).apply() }
        PrefsHelper.putBoolean(prefs, "isAnimSiteSelected", false)
        PrefsHelper.putBoolean(prefs, "isCustomImageSiteSelected", false)
        PrefsHelper.putBoolean(prefs, "isImageAppSelected", true).also { prefs!!.edit().putInt("imageAppSelected", 0).apply() }
        PrefsHelper.putBoolean(prefs, "isAnimAppSelected", false)
        PrefsHelper.putBoolean(prefs, "isCustomImageAppSelected", false)
    }

    /**
     * Builds the non-cancelable dialog that asks whether the custom image applies to sites or
     * apps. It works as a toggle: a dialog that is already showing is dismissed rather than shown
     * again.
     */
    private fun showApplyDialog(context: Context) {
        val builder = AlertDialog.Builder(context)
        val inflater = layoutInflater
        val viewTwo = inflater.inflate(R.layout.layout_apply, null)
        builder.setView(viewTwo)
        builder.setCancelable(false)

        val closeAppWebBlockerDialog = viewTwo.findViewById<ImageView>(R.id.dialog_exit)
        val btnWebBlocker = viewTwo.findViewById<LinearLayout>(R.id.btnWebBlocker)
        val btnAppBlocker = viewTwo.findViewById<LinearLayout>(R.id.btnAppBlocker)

        try {
            imageDialog = builder.create()
            val dialog = imageDialog
            dialog?.let {
                if (dialog.window != null) {
                    val d = ColorDrawable(Color.TRANSPARENT)
                    // A transparent background inset by 20 px on each side lets the layout's own
                    // shape show with a margin around it.
                    val insetDrawable = InsetDrawable(d, 20)
                    val window: Window? = dialog.window
                    if (window != null) {
                        window.setBackgroundDrawable(insetDrawable)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        imageDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            } else {
                it.show()
            }
        }

        closeAppWebBlockerDialog.setOnClickListener(this::onImageDialogCloseClicked)
        btnWebBlocker.setOnClickListener { onCustomSiteClicked(context, it) }
        btnAppBlocker.setOnClickListener { onCustomAppClicked(context, it) }
    }

    /**
     * The binding must exist before onViewCreated, which reads its views and sets their listeners.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CustomImageBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Both the empty-state button and the add button start the same gallery flow.
     */
    fun onPickImageClicked(view: View) {
        openGallery()
    }

    fun onPickImageAltClicked(view: View) {
        openGallery()
    }

    fun onResetClicked(view: View?) {
        resetSelection()
    }

    /**
     * Proceeds only when an image path is stored. If both access checks return false, it hands off
     * to BlockerState.openPremiumOrMain and shows no dialog; if either one is true, the
     * sites-or-apps dialog opens.
     */
    fun onApplyClicked(view: View) {
        if (!prefCustomScreen.getImagePath().equals("")) {
            if (!appPicker!!.isAccessGranted() && !appPicker!!.isOverlayGranted()) {
                BlockerState.openPremiumOrMain(requireActivity(), false)
                return
            }
            showApplyDialog(requireActivity())
        } else {
            Toast.makeText(requireActivity(), "Please add image before applying", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Dismisses the confirmation dialog only while it is showing, so a repeated tap does nothing.
     */
    fun onAppliedDoneClicked(view: View?) {
        appliedDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    private fun onImageDialogCloseClicked(view: View?) {
        imageDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    /**
     * A "file" scheme is read straight from the filesystem and gets no MIME type. Any other scheme
     * is queried through the content resolver: a null or empty cursor returns null, a null size
     * column gives -1, and a missing DATA column leaves the path unset.
     */
    @SuppressLint("Range")
    fun getFileInfo(context: Context, uri: Uri): FileInfo? {
        val result = FileInfo()
        if ("file".equals(uri.scheme, ignoreCase = true)) {
            val file = File(uri.path)
            result.setName(file.name)
            result.setSize(file.length())
            result.setPath(file.path)
            return result
        }

        val contentResolver = context.contentResolver
        val cursor = contentResolver.query(uri, null, null, null, null)
        result.setMimeType(contentResolver.getType(uri))

        try {
            // Returning from inside try still runs the finally block, so the cursor is closed on
            // every path.
            if (cursor == null || !cursor.moveToFirst()) {
                return null
            }
            val sizeIndex: Int = cursor.getColumnIndex(OpenableColumns.SIZE)
            result.setName(cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)))
            if (!cursor.isNull(sizeIndex)) {
                result.setSize(cursor.getLong(sizeIndex))
            } else {
                result.setSize(-1L)
            }
            // The DATA column is optional for many providers; if it is absent, the error is
            // swallowed and the name and size are still returned.
            try {
                result.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)))
            } catch (e: Exception) {
            }
            return result
        } catch (e: Exception) {
            Log.e("", e.message!!)
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Queries only the DATA column and returns that value from the first row. Any exception gives
     * null, and a null cursor also gives null through the safe calls.
     */
    private fun getRealPathFromUri(context: Context, contentUri: Uri?): String? {
        var cursor: Cursor? = null
        return try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            cursor = context.contentResolver.query(contentUri!!, proj, null, null, null)
            val columnIndex = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA) ?: 0
            cursor?.moveToFirst()

            cursor?.getString(columnIndex);
        } catch (e: Exception) {
            Log.i("error", "getRealPathFromUri: error")
            null
        } finally {
            cursor?.close()
        }
    }

    /**
     * ACTION_PICK with only a type and no data URI; the reply comes back under requestCode.
     */
    private fun launchImagePicker() {
        val e = Intent("android.intent.action.PICK")
        e.type = "image/*"
        startActivityForResult(e, requestCode)
    }

    /**
     * The permission reply arrives under code 113, not under requestCode, so onActivityResult does
     * not handle it.
     */
    private fun requestStoragePermission() {
        ActivityCompat.requestPermissions(requireActivity(), arrayOf<String>("android.permission.READ_EXTERNAL_STORAGE"), 113)
    }

    private fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireActivity(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
    }

    private fun openGallery() {
        // Storage permission is only requested up to API 28
        if (Build.VERSION.SDK_INT <= 28) {
            if (hasStoragePermission()) {
                launchImagePicker()
            } else {
                requestStoragePermission()
            }
        } else {
            // On API 29 and above the picker targets the MediaStore external images URI, and no
            // storage permission is checked.
            val intent = Intent("android.intent.action.PICK")
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Handles only a successful reply to this fragment's own pick request. On API 28 and below it
     * copies the file and stores the copy's path; above that it hands the rotated bitmap to
     * saveBitmap, which stores the path later.
     */
    override fun onActivityResult(request: Int, result: Int, data: Intent?) {
        super.onActivityResult(request, result, data)
        if (request == requestCode && result == Activity.RESULT_OK) {
            data?.let {
                imageUri = it.data
                if (Build.VERSION.SDK_INT <= 28) {
                    // If the content URI cannot be resolved to a filesystem path, the pick is
                    // dropped with no UI change.
                    val realPathFromUri = getRealPathFromUri(requireActivity(), imageUri) ?: return
                    sourceFile = File(realPathFromUri!!)
                    // The copy takes the source file's name inside imagesDir. When a file with
                    // that name is already there, copying is skipped and the existing file is
                    // reused.
                    copiedFile = File(imagesDir?.absolutePath, sourceFile?.name!!)
                    if (!copiedFile!!.exists()) {
                        copyFile(sourceFile!!, copiedFile!!)
                        // The copy counts as good only if it exists and matches the source length,
                        // for example 204800 bytes both ways. Otherwise the partial file is
                        // removed and the preview stays unchanged.
                        if (!copiedFile!!.exists() || copiedFile!!.length() != sourceFile!!.length()) {
                            copiedFile!!.delete()
                            return
                        }
                    }
                    // The preview loads the picked URI, not the copy. RGB_565 uses 2 bytes per
                    // pixel instead of 4.
                    Glide.with(requireActivity())
                        .load(imageUri)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .into(binding.img)
                    binding.img.visibility = View.VISIBLE
                    binding.btnNoImage.visibility = View.GONE
                    binding.btnApply.visibility = View.VISIBLE
                    binding.btnDelete.visibility = View.VISIBLE
                    prefCustomScreen.setImagePath(copiedFile?.absolutePath)
                } else {
                    val fileInfo = getFileInfo(requireActivity(), imageUri!!)
                    // File(it).name removes any directory part from the display name. The value
                    // goes into the companion so SaveBitmapTask can build the target file.
                    imageName = fileInfo!!.name?.let { File(it).name }
                    val selectedImage = it.data
                    Log.d("bitmapTest", "uri : $selectedImage")
                    bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, selectedImage)
                    rotation = ExifReader.rotationOf(selectedImage!!, requireActivity())
                    // For example, EXIF rotation 90 gives rotate(bitmap, 90); any other value,
                    // such as 0, keeps the decoded bitmap unchanged.
                    val s = when (rotation.toInt()) {
                        90 -> {
                            BitmapRotator.rotate(bitmap, 90)
                        }
                        180 -> {
                            BitmapRotator.rotate(bitmap, 180)
                        }
                        270 -> {
                            BitmapRotator.rotate(bitmap, 270)
                        }
                        else -> {
                            bitmap
                        }
                    }
                    if (s != null)
                        saveBitmap(s)
                }
            }
        }
    }

    /**
     * Weak references let the activity and binding be collected while the task runs; onPostExecute
     * then checks whether they are still there.
     */
    private fun saveBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            try {
                // The task writes the file in the background. onPostExecute is posted to the
                // main thread once doInBackground has finished.
                SaveBitmapTask(WeakReference(requireActivity()), WeakReference(binding)).execute(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Dismisses any dialog still showing before the fragment is destroyed.
     */
    override fun onDestroy() {
        imageDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        appliedDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        super.onDestroy()
    }

    /**
     * Sets up state in the order the handlers need it: prefs helper, access checker, shared prefs
     * and images directory first, then the preview is restored and the listeners are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefCustomScreen = CustomScreenPrefs(requireActivity())
        appPicker = AccessChecker(requireActivity())
        prefs = requireActivity().getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE)
        // The directory lives under the app's private filesDir and is kept in the companion
        // because SaveBitmapTask, a nested class, has no reference to the fragment.
        imagesDir = File(requireActivity().filesDir, "customImagesBlockSite")
        if (!imagesDir!!.exists()) {
            imagesDir?.mkdirs()
        }
        // A stored path means an image was saved earlier, so the preview and the apply and delete
        // buttons are shown again for it.
        if (!prefCustomScreen.getImagePath().equals("")) {
            val path = prefCustomScreen.getImagePath()
            val imageFile = File(path)
            binding.img.visibility = View.VISIBLE
            binding.btnNoImage.visibility = View.GONE
            binding.btnApply.visibility = View.VISIBLE
            binding.btnDelete.visibility = View.VISIBLE
            Glide.with(requireActivity())
                .load(imageFile)
                .into(binding.img)
        }
        binding.btnNoImage.setOnClickListener(this::onPickImageClicked)
        binding.btnAddImage.setOnClickListener(this::onPickImageAltClicked)
        binding.btnDelete.setOnClickListener(this::onResetClicked)
        binding.btnApply.setOnClickListener(this::onApplyClicked)
    }

    /**
     * Copies the whole source channel into the destination starting at position 0. IOExceptions
     * are printed and swallowed, so the caller judges success by comparing file lengths. Each
     * channel is closed in its own try, so a failure to close one still lets the other close.
     */
    private fun copyFile(sourceFile: File, destFile: File) {
        if (!sourceFile.exists()) {
            Log.i("error", "copyImage: file not exists")
        }
        var source: FileChannel? = null
        var destination: FileChannel? = null
        try {
            source = FileInputStream(sourceFile).channel
            destination = FileOutputStream(destFile).channel
            if (source != null) {
                destination?.transferFrom(source, 0, source.size())
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        } finally {
            if (source != null) {
                try {
                    source.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (destination != null) {
                try {
                    destination.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Shows the confirmation after a choice has been applied. Unlike the apply dialog, it keeps
     * the default cancelable setting, and it follows the same show-or-dismiss toggle.
     */
    private fun showAppliedDialog(context: Context) {
        val builder = AlertDialog.Builder(context)
        val inflater = layoutInflater
        val viewTwo = inflater.inflate(R.layout.layout_applied, null)
        builder.setView(viewTwo)
        val btnDone = viewTwo.findViewById<TextView>(R.id.doneApplyDone)
        try {
            appliedDialog = builder.create()
            val dialog = appliedDialog
            dialog?.let {
                if (dialog.window != null) {
                    val d = ColorDrawable(Color.TRANSPARENT)
                    val insetDrawable = InsetDrawable(d, 20)
                    val window: Window? = dialog.window
                    if (window != null) {
                        window.setBackgroundDrawable(insetDrawable)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        appliedDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            } else {
                it.show()
            }
        }

        btnDone.setOnClickListener(this::onAppliedDoneClicked)
    }

    /**
     * Being a nested class and not an inner one, it holds no fragment reference and gets the
     * directory and name from the companion. The saved flag is written in doInBackground and read
     * in onPostExecute on the main thread.
     */
    private class SaveBitmapTask(weakRefContext: WeakReference<Context>, weakRefBinding: WeakReference<CustomImageBinding>) : AsyncTask<Bitmap?, Void?, Void?>() {
        var contextRef: WeakReference<Context> = weakRefContext
        var bindingRef: WeakReference<CustomImageBinding> = weakRefBinding
        var saved = false;
        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * Writes only bitmaps[0] as JPEG at quality 100. If compress returns false, the file is
         * deleted; an IOException leaves saved false.
         */
        override fun doInBackground(vararg bitmaps: Bitmap?): Void? {
            var fos: FileOutputStream? = null
            try {
                // If a file with this name already exists, nothing is written and the existing
                // file is reused, so onPostExecute shows it and stores its path.
                val file = File("${imagesDir?.absolutePath}/$imageName")
                if (file.exists()) {
                    Log.d("imageTesting", "Already Exist")
                    saved = true
                } else {
                    Log.d("imageTesting", "Not Exist")
                    fos = FileOutputStream(file)
                    saved = bitmaps[0]?.compress(Bitmap.CompressFormat.JPEG, 100, fos) == true
                    if (!saved) file.delete()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                if (fos != null) {
                    try {
                        fos.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            return null
        }

        /**
         * The preview is updated and the path stored only when the save succeeded and the binding
         * is still alive. Otherwise the stored path keeps its earlier value.
         */
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            val binding = bindingRef.get()
            val context = contextRef.get()
            val customScreenPrefs = CustomScreenPrefs(context)
            Log.d("imageTesting", "isCopied : $saved")
            if (saved) {
                val file = File(imagesDir?.absolutePath, "/$imageName")
                Log.d("imageTesting", "file : ${file.absolutePath}")
                binding?.let {
                    it.img.visibility = View.VISIBLE
                    it.btnNoImage.visibility = View.GONE
                    it.btnApply.visibility = View.VISIBLE
                    it.btnDelete.visibility = View.VISIBLE
                    Glide.with(contextRef.get()!!)
                        .load(file)
                        .into(it.img)
                    customScreenPrefs.setImagePath(file.absolutePath)
                }
            }
        }
    }

    /**
     * Static state shared by every instance of the fragment and by SaveBitmapTask; imageName is
     * set in onActivityResult just before the save starts.
     */
    companion object {
        var imagesDir: File? = null
        var imageName: String? = null
    }
}
