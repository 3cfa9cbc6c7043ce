package com.calsario.surveydemo.dialog

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.PreferenceStore
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.databinding.DialogPpkFileBinding
import java.io.File

class PPKFileDialog : DialogFragment() {

    lateinit var binding: DialogPpkFileBinding

    lateinit var sharedPreferences: SharedPreferences


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The bind result is asserted non-null before the cast, so a null binding fails here
        // rather than on a later access.
        binding = DataBindingUtil.bind<ViewDataBinding>(
            inflater.inflate(
                R.layout.dialog_ppk_file,
                container,
                false
            )
        )!! as DialogPpkFileBinding

        dialog?.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val preferenceStore = PreferenceStore(requireActivity())
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity())
            val ppkfilename = preferenceStore.getFileName()
            binding.fileName.text = ppkfilename
            val fetchprojctName: String = sharedPreferences.getString("prjctnameKey", "").toString()

            val path =
                File(context?.getExternalFilesDir(null)!!.absolutePath + File.separator + "projects" + File.separator + fetchprojctName)
            val dir = File(path, Utils().getIMAGE_DIRECTORY_NAME() )
            val file = File(dir,ppkfilename)
            // File.length returns 0 for a missing file, and integer division by 1024 drops the
            // remainder, so a 5000-byte file gives 4.
            val ppksize: Long = file.length() / 1024
            binding.fileSize.text = "${ppksize}bytes"
        } catch (ex: Exception) {

        }
    }


}
