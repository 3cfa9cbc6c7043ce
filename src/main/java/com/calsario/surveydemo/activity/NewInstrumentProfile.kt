/*
 * Registers an instrument by the id typed into the form, in two taps. The first tap sends the id
 * to a remote lookup, fills the profile, make and model views from the reply, saves those values
 * to shared preferences and switches the button into enter mode. The next tap reads the model name
 * and address for the returned BLE device id from the local database, stores them with the DGPS id
 * and opens HomeActivity. isSubmit selects which tap runs, and only a parsed response moves it
 * from lookup to enter mode.
 */
package com.calsario.surveydemo.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.databinding.ActivityNewInstrumentProfileBinding
import com.calsario.surveydemo.retrofit.ApiClient
import com.calsario.surveydemo.retrofit.ApiInterface
import com.calsario.surveydemo.retrofitModel.DataRegResponse
import com.calsario.surveydemo.utility.BLEService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewInstrumentProfile : AppCompatActivity() {


    var binding: ActivityNewInstrumentProfileBinding? = null
    var dbTask: DatabaseOperation? = null
    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    /**
     * Set only from a module entry whose modelType is "BLE" (case-insensitive); stays null until a
     * lookup returns such an entry.
     */
    var device_id: String? = null
    /**
     * Overwritten by the deviceId of each non-BLE module entry, so the last such entry wins; stays
     * "0" if there is none.
     */
    var dgps_id: String = "0"
    /**
     * True means the next tap runs the remote lookup. It becomes false only after a non-null
     * response, and onFailure sets it back to true.
     */
    var isSubmit= true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_instrument_profile)
        // This second setContentView replaces the first one, so the views reached through binding
        // are the ones on screen.
        binding= DataBindingUtil.setContentView<ActivityNewInstrumentProfileBinding>(this, R.layout.activity_new_instrument_profile)
        // The request code in RequestMultiplePermission must match the 7 checked in
        // onRequestPermissionsResult.
        RequestMultiplePermission();
        CheckingPermissionIsEnabledOrNot();
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title =
            Html.fromHtml("<font color=\"black\">" + "New Instrument Profile" + "</font>")
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)
        dbTask = DatabaseOperation(this)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        binding?.submit?.setOnClickListener({

            val deviceId= binding?.deviceid?.text.toString()
            if(deviceId.trim().isEmpty()){
                Utils().setToast("Please enter Regester Id",this)
            }else{

                // Enter mode needs device_id and dgps_id, which only a completed lookup fills in.
                if(isSubmit){
                    deviceRegInfo()
                }else{

                    dbTask!!.open()
                    // Both database reads are keyed by the BLE device id from the lookup. The
                    // saved keys are what later screens read.
                    val model_name = dbTask!!.modeldetail(device_id)
                    val device_address = dbTask!!.deviceAdress(device_id)
                    editor = sharedPreferences!!.edit()
                    editor!!.putString("device_name", model_name)
                    editor!!.putString("device_address", device_address)
                    editor!!.putString("device_id", device_id)
                    editor!!.putString("dgps_device_id", dgps_id)
                    editor!!.apply()
                    val intent = Intent(this, HomeActivity::class.java)
                    startActivity(intent)

                }

            }


        })

    }

    override fun onResume() {
        super.onResume()
        isNetworkConnectionAvailable()
        // The flag defaults to true, so BLEService is started on the first resume with fresh
        // preferences only; it is then stored as false.
        val check = sharedPreferences!!.getBoolean("firstrun", true)
        if (check) {
            val myIntent = Intent(this, BLEService::class.java)
            this@NewInstrumentProfile.startService(myIntent)
            sharedPreferences!!.edit().putBoolean("firstrun", false).apply()
        }
    }

    /********************************************************************************************************************************
     * NETWORK CONNECTION: Checking for active network connection and
     * showing warning dialog box to the user.
     */
    fun isNetworkConnectionAvailable() {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected =
            activeNetwork != null && activeNetwork.isConnected
        if (isConnected) {
            Log.d("Network", "Connected")
        } else {
            checkNetworkConnection()
            Log.d("Network", "Not Connected")
        }
    }

    fun checkNetworkConnection() {
        val builder = AlertDialog.Builder(this)
        builder.setIcon(R.drawable.noconnection)
        builder.setTitle(getText(R.string.no_internet_connection))
        builder.setMessage(getText(R.string.please_turn_on_internet_connection_to_continue))
        builder.setNegativeButton(getText(R.string.ok)) { dialog, which -> dialog.dismiss() }
        val alertDialog = builder.create()
        alertDialog.show()
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        // Indices 0 to 4 follow the order of the array passed in RequestMultiplePermission. The
        // granted toast appears only when all five are granted, and any denial shows the denied
        // toast.
        if (requestCode == 7 && grantResults.size > 0) {
            val LocationPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED
            val RExternalStoragePermission =
                grantResults[1] == PackageManager.PERMISSION_GRANTED
            val WExternalStoragePermission =
                grantResults[2] == PackageManager.PERMISSION_GRANTED
            val Location2Permission = grantResults[3] == PackageManager.PERMISSION_GRANTED
            val ntwrkstatePermission = grantResults[4] == PackageManager.PERMISSION_GRANTED
            if (LocationPermission && RExternalStoragePermission && WExternalStoragePermission && Location2Permission && ntwrkstatePermission) {
                Utils().setToast(getString(R.string.permission_granted), this)
            } else {
                Utils().setToast(getString(R.string.permission_denied), this)
            }
        }
    }
    /**
     * Home finishes the activity. Every item reports that it was handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return true
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.question, menu)
        return true
    }

    /**
     * Shows the progress bar, then sends the trimmed id asynchronously. The callback hides the bar
     * on both success and failure.
     */
    private fun deviceRegInfo() {
        binding!!.progress.visibility=View.VISIBLE
        try {

            val apiService =
                ApiClient().getClient("203.0.113.10:8080/BLE_ProjectV6_2/resources").create(
                    ApiInterface::class.java
                )
            val deviceId= binding?.deviceid?.text.toString()
        val call = apiService.getDataRegNo(deviceId.trim());
            call.enqueue(object : Callback<DataRegResponse?> {
                override fun onResponse(call: Call<DataRegResponse?>, response: Response<DataRegResponse?>) {
                    val res=response.body()
                    binding!!.progress.visibility=View.GONE
                    var profileName:String?= ""
                    var isMake=""
                    var model=""

                    if(res!=null){
                        // Each pass overwrites the views, so the last entry's values remain. For
                        // example, entries A then B leave B's name and type shown and saved.
                        for (i in res.finished.indices) {

                            profileName=res.finished[i].modelName
                            isMake=res.finished[i].modelType
                            binding!!.tvprofilename.text=profileName
                            binding!!.tvMake.text= isMake
                        }
                        // Routes each module's deviceId by its type. For example, [BLE "11", GPS
                        // "22"] gives device_id "11" and dgps_id "22". tvModel ends with the last
                        // module's name.
                        for (i in res.module.indices) {

                            model=res.module[i].modelName
                            if(res.module[i].modelType.equals("BLE",true)){
                                device_id=res.module[i].deviceId

                            }else{
                                dgps_id=res.module[i].deviceId
                            }
                            binding!!.tvModel.text=model
                        }
                        // Later taps now take the enter branch. The button label changes to match.
                        isSubmit=false
                        binding!!.submit.text=getText(R.string.enter)
                        // If the lists were empty, the empty-string defaults are what get saved.
                        editor= sharedPreferences!!.edit()
                       editor!!.putString("isMake", isMake)
                       editor!!.putString("model", model)
                       editor!!.putString("profile_name", profileName)
                       editor!!.apply()

                    }else{
                        // A null body leaves isSubmit unchanged, so the next tap repeats the
                        // lookup.
                        Utils().setToast("Having Some Issue!! Please try again later",this@NewInstrumentProfile)
                    }
                }

                override fun onFailure(call: Call<DataRegResponse?>, t: Throwable) {
                    binding!!.progress.visibility=View.GONE
                  isSubmit=true
                }
            })

        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }

     /**
      * Returns true only if all five permissions are currently granted.
      */
     fun CheckingPermissionIsEnabledOrNot(): Boolean {
        val SecondPermissionResult = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val ThirdPermissionResult = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val ForthPermissionResult = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
   val FifthPermissionResult = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val sixthPermissionResult = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_NETWORK_STATE
        )
        return SecondPermissionResult == PackageManager.PERMISSION_GRANTED &&
                ThirdPermissionResult == PackageManager.PERMISSION_GRANTED &&
                ForthPermissionResult == PackageManager.PERMISSION_GRANTED &&
     FifthPermissionResult == PackageManager.PERMISSION_GRANTED &&
                sixthPermissionResult== PackageManager.PERMISSION_GRANTED
    }

    /**
     * The order of this array fixes the positions of grantResults in onRequestPermissionsResult.
     */
    private fun RequestMultiplePermission() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_NETWORK_STATE
            ), 7
        )
    }
}
