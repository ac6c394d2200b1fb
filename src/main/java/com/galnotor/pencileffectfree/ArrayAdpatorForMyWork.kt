/*
 * Lists the .jpeg files of one subfolder of the app's main folder and passes taps on them to the
 * subclass through onImageClick. The files are kept in a Vector that is filled once in init and
 * refilled by itemRemoved. getCount and getView read that Vector instead of the adapter's own
 * array.
 */
package com.galnotor.pencileffectfree

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import com.galnotor.pencileffectfree.util.Utils
import java.io.File
import java.util.Vector

/**
 * ArrayAdapter showing the saved .jpeg images of a folder
 */
abstract class ArrayAdpatorForMyWork(context: Context?, resource: Int, folderName: String) :
    ArrayAdapter<Any?>(context!!, resource) {
    private val folderName: String
    private val allFilesPath = Vector<File>()
    override fun getCount(): Int {
        return allFilesPath.size
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        var view = view
        if (view == null) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.inflated_cs_preview_layout, null)
        }
        val imageView = view!!.findViewById<View>(R.id.preview_image_view) as ImageView
        if (allFilesPath.size > position) {
            imageView.setImageURI(Uri.fromFile(allFilesPath[position]))
        }
        // position is captured for each binding and checked again at click time, because
        // itemRemoved may have shrunk the list since the view was bound.
        imageView.setOnClickListener {
            if (allFilesPath.size > position) {
                onImageClick(allFilesPath[position])
            }
        }
        return view
    }

    abstract fun onImageClick(file: File?)
    fun itemRemoved() {
        getAllFilesPath()
        notifyDataSetChanged()
    }

    private fun getAllFilesPath() {
        allFilesPath.removeAllElements()
        val directory =
            File(Utils.getMainFolder(context.applicationContext), folderName)
        Log.d("Photo_Sketch", "getAllFilesPath: " + directory.path + "   " + directory.isDirectory)
        // A missing folder, or a null result from listFiles, leaves the list empty.
        if (directory.exists()) {
            val files = directory.listFiles()
            Log.d("Photo_Sketch", "getAllFilesPath: total files found :  " + files?.size)
            if (files != null) {
                // The loop runs from the last index down, so files appear in the reverse of
                // listFiles order. Subdirectories are skipped, and so are names without a
                // lowercase ".jpeg" ending, such as "a.jpg" or "a.JPEG".
                for (i in files.indices.reversed()) {
                    if (!files[i].isDirectory) {
                        val fileName = files[i].name
                        if (fileName.endsWith(".jpeg")) {
                            allFilesPath.add(files[i])
                        }
                    }
                }
            }
            Log.d("Photo_Sketch", "getAllFilesPath: total files added to vector : " + allFilesPath.size)
        }
    }

    /**
     * This block runs after allFilesPath is set at its declaration above, so getAllFilesPath can
     * fill it. If this block were above that field, it would see a null Vector.
     */
    init {
        this.folderName = folderName
        getAllFilesPath()
    }
}
