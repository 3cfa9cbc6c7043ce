/*
 * Lists names in a cancelable dialog and, once the user confirms a tapped row, reports that row's
 * position through OnListener. newInstance stores the message and the list in fields.
 * onViewCreated hands the list to a SingleTapAdapter on the recycler view and registers a click
 * listener on it. A tap opens an AlertDialog asking for confirmation: yes passes the position to
 * onDialog, while no closes only the confirmation, so the list stays open either way.
 */
package com.calsario.surveydemo.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.calsario.surveydemo.R
import com.calsario.surveydemo.adapter.SingleTapAdapter
import com.calsario.surveydemo.databinding.DialogSingleTapBinding
import java.util.ArrayList

class SingleTapDialog : DialogFragment() {

    var activity: Context? = null
    var binding: DialogSingleTapBinding? = null

    var onDialog: OnListener? = null
    var msg: String = ""
    var nameList = ArrayList<String>()


    fun setListner(onSuccess: OnListener) {
        this.onDialog = onSuccess
    }

    companion object {
        fun newInstance(activity: Context, msg: String,list: ArrayList<String>): SingleTapDialog {
            val myFragment = SingleTapDialog()
            myFragment.activity = activity
            myFragment.msg = msg
            // The caller's list is stored by reference, so positions reported later index into
            // that same list.
            myFragment.nameList=list
            return myFragment
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.bind<ViewDataBinding>(
            inflater.inflate(
                R.layout.dialog_single_tap,
                container,
                false
            )
        ) as DialogSingleTapBinding?

        dialog?.apply{
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }


        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {

            binding!!.nameText.text = msg
            val adapter = SingleTapAdapter()
            binding!!.recyclerView.adapter = adapter
            // setAdapter receives the activity and nameList, and the pos from the adapter's
            // callback is then used to index nameList, so the two must stay in step.
            adapter.setAdapter(requireActivity(),nameList)
            adapter.setListerner(object:SingleTapAdapter.ClickListerner{
                override fun onSuccess(pos: Int) {
                    val myDialog= AlertDialog.newInstance(requireActivity(),"Are you sure you want to take ${nameList[pos]} points")
                    myDialog.setListner(object :AlertDialog.OnListener{
                        override fun accept() {
                            // onDialog must be set through setListner before a confirmation; after
                            // this accept returns, AlertDialog's own yes handler dismisses the
                            // confirmation.
                            onDialog!!.accept(pos)
                        }

                        override fun decline() {
                            myDialog.dismiss()
                        }
                    })
                    myDialog.show(requireActivity().supportFragmentManager,"AlertDialog")
                }
            })

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    interface OnListener {
        fun accept(pos:Int)
    }
}
