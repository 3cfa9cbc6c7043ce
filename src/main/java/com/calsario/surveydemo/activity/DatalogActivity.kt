/*
 * Shows a project's survey elements as an expandable list grouped by point attribute, and lets the
 * user open, stake or hand back a chosen element. onCreate resolves the project id from the saved
 * project name and wires the bottom navigation. onCreate and onResume both rebuild the list
 * through prepareListData, which reads comma-separated rows from DatabaseOperation, counts shapes
 * and points, sorts the counts into per-attribute buckets and gives DataLogAdapter the headers and
 * a header-to-bucket map. The adapter's callbacks set lastClick, elementsModel and linedata, and
 * the stake navigation item reads these to choose the next screen. A line click opens a dialog
 * that steps through the shape's segments and shows segment distances, the total length, or a
 * polygon's perimeter and area.
 */
package com.calsario.surveydemo.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.Utils.Companion.threeDecimalPlaces
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.databinding.ActivityDatalogBinding
import com.calsario.surveydemo.model.ElementsModel
import com.calsario.surveydemo.model.LineDetailModel
import com.calsario.surveydemo.model.SurveyTypeModel
import com.calsario.surveydemo.newfile.ReferenceTolerance

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives the adapter's three callbacks (onItemClick, onLineClick, onLineSegmentClick), which
 * record what the user picked for the bottom navigation to act on later.
 */
class DatalogActivity : AppCompatActivity(), DataLogAdapter.OnItemClickListner {
    /**
     * Each prepareListData run replaces this with a new adapter. Because it is lateinit, reading
     * it before the first run throws.
     */
    lateinit var listAdapter: DataLogAdapter
    /**
     * The order of this list is the order the groups appear on screen. It is rebuilt from scratch
     * on every prepareListData call.
     */
    private var listDataHeader: ArrayList<String>? = null
    /**
     * Keys are the same strings as in listDataHeader. Each value is one of the bucket lists below,
     * shared with the activity rather than copied.
     */
    private var listDataChild: HashMap<String, ArrayList<SurveyTypeModel>>? = null
    /**
     * The point last delivered through onItemClick, or null before any point is clicked. The
     * details and point-stake actions show a toast instead of proceeding while it is null.
     */
    var elementsModel: ElementsModel? = null
    var binding: ActivityDatalogBinding? = null
    lateinit var context: Context
    /**
     * Stays 0 until onCreate looks up the saved project. Every row-count and element query in this
     * class filters by it.
     */
    var projectId = 0
    /**
     * Read from the launching intent. When true, a point click sends the point back as the result
     * and closes the screen, and the stake action does not open the map for points.
     */
    var isFromSite: Boolean = false

    /**
     * Only consulted when isFromSite is true. It decides which static fields of AddSiteCalibration
     * receive the clicked point.
     */
    var isForLocal: Boolean = false

    var input: Boolean = true


    /**
     * Built once with the activity. open() is called in onCreate and again at the start of every
     * prepareListData run.
     */
    var dbTask: DatabaseOperation = DatabaseOperation(this@DatalogActivity)
    private var itemList = ArrayList<ElementsModel>()
    /**
     * Holds distinct (element, attribute, count) entries built by prepareListData. Duplicates are
     * skipped with contains, which relies on SurveyTypeModel's equals.
     */
    private var surveyTypeList = ArrayList<SurveyTypeModel>()


    /**
     * The bucket lists are cleared and refilled on every rebuild, and the same instances are
     * stored in listDataChild. The adapter therefore shows whatever these lists hold.
     */
    val controlList = ArrayList<SurveyTypeModel>()
    val inputList = ArrayList<SurveyTypeModel>()
    val stakeList = ArrayList<SurveyTypeModel>()
    val baseList = ArrayList<SurveyTypeModel>()
    val topoList = ArrayList<SurveyTypeModel>()
    val autoList = ArrayList<SurveyTypeModel>()
    val cogoList = ArrayList<SurveyTypeModel>()

    /**
     * Holds "point", "line" or "linesegment", depending on which adapter callback fired last.
     * While it is still empty, the stake navigation item matches no branch and does nothing.
     */
    var lastClick: String = ""
    /**
     * Holds a segment name from onLineSegmentClick, or the six-field
     * "easting,northing,name,easting,northing,name" string built by the dialog's stake button. It
     * is sent unchanged to StakeLineActivity as "isFromStakeLine".
     */
    var linedata:String=""

    /**
     * Sets up the action bar, resolves the project, reads the launch extras and wires the
     * navigation. It then queues the first list build.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_datalog)

        // The action bar background is painted white, so the title is recoloured black below by a
        // span covering the whole title text.
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")));
        supportActionBar!!.setDisplayHomeAsUpEnabled(true);
        supportActionBar!!.setTitle(getString(R.string.element))

        val title = supportActionBar!!.title
        val spannable: Spannable = SpannableString(title)
        spannable.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            spannable.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        supportActionBar!!.setTitle(spannable)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)

        // Get the name of the project selected.
        val pName = PreferenceManager.getDefaultSharedPreferences(this).getString("prjctnameKey", "")
        // The database helper is opened before the project lookup.
        dbTask.open()
        // If no project name was saved, the lookup runs with the empty default.
        projectId = dbTask.getProjectid(pName)
        // These extras are read once here and are not re-read on later rebuilds.
        isFromSite = intent.getBooleanExtra("isFromSite", false)
        isForLocal = intent.getBooleanExtra("isForLocal", false)


        // The listener returns false for every item, so the bottom navigation never marks a tapped
        // item as selected. Each tap acts like a button.
        binding!!.bottomNavigation.setOnNavigationItemSelectedListener { p0 ->
            when (p0.itemId) {
                // Opens the input screen with no extra, unlike details, which passes the selected
                // point.
                R.id.add -> {
                    val i = Intent(this@DatalogActivity, ElementInputActivity::class.java)
                    startActivity(i)
                }
                // Passes the last clicked point under the key "elementsModel". Without a prior
                // point click, it shows a toast instead.
                R.id.details -> {
                    if (elementsModel != null) {
                        val i = Intent(this@DatalogActivity, ElementInputActivity::class.java)
                        i.putExtra("elementsModel", elementsModel)
                        startActivity(i)

                    } else {
                        Utils().setToast(getString(R.string.please_choose_elements_first), this)
                    }

                }
                // Opens the search screen with no extras. Nothing here depends on the current
                // selection.
                R.id.search -> {
                    val i = Intent(this@DatalogActivity, SearchElementActivity::class.java)
                    startActivity(i)

                }
                // Line and segment selections go to StakeLineActivity with linedata as it
                // currently stands. A point selection goes to the map screen. Any other value of
                // lastClick falls through with no action.
                R.id.stake -> {
                    if(lastClick=="linesegment" || lastClick=="line") {
                        val i = Intent(this, StakeLineActivity::class.java)
                        i.putExtra("isFromStakeLine",linedata)
                        startActivity(i)

                    } else if (lastClick == "point") {

                        // Point staking needs a selected point and is skipped entirely when the
                        // screen was opened to pick a site point.
                        if (elementsModel != null) {
                            if (!isFromSite) {
                                Log.d("TAG", "onCreate: " + elementsModel)
                                var pointnm: String = elementsModel!!.name

                                // Builds a string in the order easting, northing, elevation, zone,
                                // code. For example, 500100.5, 4200200.25, 12.0, 33 and TP give
                                // "500100.5,4200200.25,12.0,33,TP".
                                var location: String =
                                    elementsModel!!.easting.toString() + "," + elementsModel!!.northing + "," + elementsModel!!.elevation + "," + elementsModel!!.zone + "," + elementsModel!!.code

                                val i = Intent(this@DatalogActivity, StakesMapActivity::class.java)
                                i.putExtra("FromStake", true)
                                i.putExtra("Point_nm", pointnm)
                                i.putExtra("location", location)
                                startActivity(i)
                            }
                        } else {
                            Utils().setToast(getString(R.string.please_choose_elements_first), this)
                        }
                    }

                }
            }
            // Returning false here is what keeps the tapped item unselected in the navigation bar.
            false
        }

        // The progress overlay is shown before the rebuild is queued. prepareListData hides it
        // again when it finishes.
        binding!!.llProgressBar.visibility = View.VISIBLE
        // Dispatchers.Main runs prepareListData on the main thread after onCreate returns,
        // including its database reads. On a first launch onResume queues a second rebuild, and
        // each run starts from cleared lists.
        CoroutineScope(Dispatchers.Main).launch {
            prepareListData()

        }

    }

    /**
     * Only the home arrow finishes the activity. Every item is reported as handled by returning
     * true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * Inflates helpmenu, then rewraps each item title in a black span so the titles stay readable
     * on the white action bar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        val inflater = menuInflater
        inflater.inflate(R.menu.helpmenu, menu)

        val m = menu.size()
        for (i in 0 until m) {
            val item = menu.getItem(i)
            val spanString = SpannableString(menu.getItem(i).title.toString())
            spanString.setSpan(ForegroundColorSpan(Color.BLACK), 0, spanString.length, 0)
            item.title = spanString
        }

        return true
    }




    /**
     * Rebuilds the list whenever the screen returns to the front, so counts match the database
     * after other screens change it.
     */
    override fun onResume() {
        super.onResume()
        binding!!.llProgressBar.visibility = View.VISIBLE
        CoroutineScope(Dispatchers.Main).launch {
            prepareListData()

        }
    }

    /*
     * Preparing the list data

     * Database fetch data
     * */
    private fun prepareListData() {

        // Opens the database helper again, since this can run from onResume long after onCreate.
        // All queries below run on the main thread.
        dbTask.open()

        // A fresh header list and map are created on every call. The previous adapter keeps its
        // own header list and map.
        listDataHeader = ArrayList()
        listDataChild = HashMap()

        //Old data remove from list
        listDataHeader!!.clear()
        listDataChild!!.clear()
        // Clears the element and survey-type lists, so entries from earlier runs are not carried
        // into this rebuild.
        itemList.clear()
        surveyTypeList.clear()
        // Each row is split on commas and read as element name, attribute, zone and shape id. A
        // row with fewer than four fields makes linen[3] throw.
        val surveyList = dbTask.getSurveyTypeFromElement(projectId)
        Log.d("TAG", "prepareListData: " + surveyList)

        // Row counts per point attribute. Topo and auto counts query with literal attribute names,
        // while the others use string resources.
        val topoTotal = dbTask.getRowCount(projectId, "Topo Survey").toString()
        val autoTotal = dbTask.getRowCount(projectId, "Auto Survey").toString()
        val cogoTotal = dbTask.getRowCount(projectId, getString(R.string.cogo_point)).toString()
        val stakeTotal = dbTask.getRowCount(projectId, getString(R.string.stake_point)).toString()
        val inputTotal = dbTask.getRowCount(projectId, getString(R.string.input_point)).toString()
        val controlTotal =
            dbTask.getRowCount(projectId, getString(R.string.control_point)).toString()

        // Collect distinct shape prefixes per kind, so a shape stored as several rows is counted
        // once.
        val plInnerList = ArrayList<String>()
        val pgInnerList = ArrayList<String>()
        val lnInnerList = ArrayList<String>()
        val CrInnerList = ArrayList<String>()

        // The text before the first underscore identifies a shape. For example, "Pl1_1", "Pl1_2"
        // and "Pl2_1" give the prefixes "Pl1" and "Pl2", so two polylines are counted. An id with
        // no underscore is used whole.
        for (items in surveyList) {
            val linen = items.split(",")
            val poly = linen[3]

            // The four checks are independent. An id containing more than one marker, such as both
            // "Pl" and "Ln", is counted under each kind it contains.
            if (poly.contains("Pl") && !plInnerList.contains(poly.substringBefore("_"))) {
                plInnerList.add(poly.split("_")[0])
            }
            if (poly.contains("Pg") && !pgInnerList.contains(poly.substringBefore("_"))) {
                pgInnerList.add(poly.split("_")[0])
            }
            if (poly.contains("1Cr") && !CrInnerList.contains(poly.substringBefore("_"))) {
                CrInnerList.add(poly.split("_")[0])
            }
            if (poly.contains("Ln") && !lnInnerList.contains(poly.split("_")[0])) {
                lnInnerList.add(poly.split("_")[0])
            }

        }

        // Second pass: pick a count for each row. Shapes take the distinct-prefix count for their
        // kind, points take the row count for their attribute, and anything unmatched keeps "0".
        for (item in surveyList) {
            val linen = item.split(",")
            val elementName = linen[0]
            val attribute = linen[1]
            val zone = linen[2]
            val surveyPoly = linen[3]
            var count = "0"

            when (elementName) {
                "line" -> {
                    count = lnInnerList.size.toString()
                }
                "circle" -> {
                    count = CrInnerList.size.toString()
                }
                "polygon" -> {
                    count = pgInnerList.size.toString()
                }
                "polyline" -> {
                    count = plInnerList.size.toString()
                }
                "point" -> {
                    // A point whose attribute matches none of these keeps the count "0".
                    when (attribute) {
                        "Topo Survey" -> count = topoTotal
                        "Auto Survey" -> count = autoTotal
                        getString(R.string.stake_point) -> count = stakeTotal
                        getString(R.string.cogo_point) -> count = cogoTotal
                        getString(R.string.input_point) -> count = inputTotal
                        getString(R.string.control_point) -> count = controlTotal
                    }

                }
            }

            // All rows of one shape kind and attribute carry the same count, so they collapse into
            // one entry. For example, three "line,Topo Survey" rows with prefixes Ln1, Ln1 and Ln2
            // yield one ("line", "Topo Survey", "2"), provided SurveyTypeModel compares by value.
            if (!surveyTypeList.contains(
                    SurveyTypeModel(
                        elementName,
                        attribute,
                        count.toString()
                    )
                ) == true
            ) {
                surveyTypeList.add(SurveyTypeModel(elementName, attribute, count.toString()))
            }
        }


        // The buckets are fields reused across runs and shared with the adapter, so they must be
        // emptied before refilling. Otherwise each rebuild would duplicate every entry.
        controlList.clear()
        inputList.clear()
        stakeList.clear()
        baseList.clear()
        topoList.clear()
        autoList.clear()
        cogoList.clear()

        // Sorts entries into buckets by comparing the attribute with string resources. An entry
        // whose attribute matches none of them is left out of every group.
        for (i in surveyTypeList) {
            if (i.attribute == getString(R.string.base)) {
                baseList.add(i)
            } else if (i.attribute == getString(R.string.input_point)) {
                inputList.add(i)
            } else if (i.attribute == getString(R.string.control_point)) {
                controlList.add(i)
            } else if (i.attribute == getString(R.string.stake_point)) {
                stakeList.add(i)
            } else if (i.attribute == getString(R.string.topo_survey)) {
                topoList.add(i)
            } else if (i.attribute == getString(R.string.auto_survey)) {
                autoList.add(i)
            } else if (i.attribute == getString(R.string.cogo_point)) {
                cogoList.add(i)
            }

        }
        // The nested branches add the header of each non-empty bucket in the fixed order base,
        // input, control, stake, topo, auto. For example, with only input and topo non-empty the
        // path adds input, finds no control or stake, adds topo, and finds no auto, giving [input,
        // topo].
        if (baseList.size > 0) {
            listDataHeader!!.add(getString(R.string.base))

            if (inputList.size > 0) {
                listDataHeader!!.add(getString(R.string.input_point))

                if (controlList.size > 0) {
                    listDataHeader!!.add(getString(R.string.control_point))

                    if (stakeList.size > 0) {
                        listDataHeader!!.add(getString(R.string.stake_point))

                        if (topoList.size > 0) {
                            listDataHeader!!.add(getString(R.string.topo_survey))


                            if (autoList.size > 0) {
                                listDataHeader!!.add(getString(R.string.auto_survey))

                            }
                        } else if (autoList.size > 0) {
                            listDataHeader!!.add(getString(R.string.auto_survey))
                        }
                    } else if (topoList.size > 0) {
                        listDataHeader!!.add(getString(R.string.topo_survey))


                        if (autoList.size > 0) {
                            listDataHeader!!.add(getString(R.string.auto_survey))
                        }
                    } else if (autoList.size > 0) {
                        listDataHeader!!.add(getString(R.string.auto_survey))
                    }
                } else if (stakeList.size > 0) {
                    listDataHeader!!.add(getString(R.string.stake_point))
                    if (topoList.size > 0) {
                        listDataHeader!!.add(getString(R.string.topo_survey))


                        if (autoList.size > 0) {
                            listDataHeader!!.add(getString(R.string.auto_survey))
                        }
                    } else if (autoList.size > 0) {
                        listDataHeader!!.add(getString(R.string.auto_survey))
                    }
                } else if (topoList.size > 0) {
                    listDataHeader!!.add(getString(R.string.topo_survey))
                    if (autoList.size > 0) {
                        listDataHeader!!.add(getString(R.string.auto_survey))
                    }
                } else if (autoList.size > 0) {
                    listDataHeader!!.add(getString(R.string.auto_survey))
                }
            } else if (controlList.size > 0) {
                listDataHeader!!.add(getString(R.string.control_point))

                if (stakeList.size > 0) {
                    listDataHeader!!.add(getString(R.string.stake_point))
                    if (topoList.size > 0) {
                        listDataHeader!!.add(getString(R.string.topo_survey))
                        if (autoList.size > 0) {
                            listDataHeader!!.add(getString(R.string.auto_survey))
                        }
                    } else if (autoList.size > 0) {
                        listDataHeader!!.add(getString(R.string.auto_survey))
                    }
                } else if (topoList.size > 0) {
                    listDataHeader!!.add(getString(R.string.topo_survey))


                    if (autoList.size > 0) {
                        listDataHeader!!.add(getString(R.string.auto_survey))
                    }
                } else if (autoList.size > 0) {
                    listDataHeader!!.add(getString(R.string.auto_survey))
                }
            } else if (stakeList.size > 0) {
                listDataHeader!!.add(getString(R.string.stake_point))

                if (topoList.size > 0) {
                    listDataHeader!!.add(getString(R.string.topo_survey))


                    if (autoList.size > 0) {
                        listDataHeader!!.add(getString(R.string.auto_survey))
                    }
                } else if (autoList.size > 0) {
                    listDataHeader!!.add(getString(R.string.auto_survey))
                }
            } else if (topoList.size > 0) {
                listDataHeader!!.add(getString(R.string.topo_survey))


                if (autoList.size > 0) {
                    listDataHeader!!.add(getString(R.string.auto_survey))
                }
            } else if (autoList.size > 0) {
                listDataHeader!!.add(getString(R.string.auto_survey))
            }
        } else if (inputList.size > 0) {
            listDataHeader!!.add(getString(R.string.input_point))


            if (controlList.size > 0) {
                listDataHeader!!.add(getString(R.string.control_point))

                if (stakeList.size > 0) {
                    listDataHeader!!.add(getString(R.string.stake_point))

                    if (topoList.size > 0) {
                        listDataHeader!!.add(getString(R.string.topo_survey))


                        if (autoList.size > 0) {
                            listDataHeader!!.add(getString(R.string.auto_survey))

                        }
                    } else if (autoList.size > 0) {
                        listDataHeader!!.add(getString(R.string.auto_survey))
                    }
                } else if (topoList.size > 0) {
                    listDataHeader!!.add(getString(R.string.topo_survey))


                    if (autoList.size > 0) {
                        listDataHeader!!.add(getString(R.string.auto_survey))
                    }
                } else if (autoList.size > 0) {
                    listDataHeader!!.add(getString(R.string.auto_survey))
                }
            } else if (stakeList.size > 0) {
                listDataHeader!!.add(getString(R.string.stake_point))
                if (topoList.size > 0) {
                    listDataHeader!!.add(getString(R.string.topo_survey))


                    if (autoList.size > 0) {
                        listDataHeader!!.add(getString(R.string.auto_survey))
                    }
                } else if (autoList.size > 0) {
                    listDataHeader!!.add(getString(R.string.auto_survey))
                }
            } else if (topoList.size > 0) {
                listDataHeader!!.add(getString(R.string.topo_survey))


                if (autoList.size > 0) {
                    listDataHeader!!.add(getString(R.string.auto_survey))
                }
            } else if (autoList.size > 0) {
                listDataHeader!!.add(getString(R.string.auto_survey))
            }
        } else if (controlList.size > 0) {
            listDataHeader!!.add(getString(R.string.control_point))

            if (stakeList.size > 0) {
                listDataHeader!!.add(getString(R.string.stake_point))
                if (topoList.size > 0) {
                    listDataHeader!!.add(getString(R.string.topo_survey))


                    if (autoList.size > 0) {
                        listDataHeader!!.add(getString(R.string.auto_survey))
                    }
                } else if (autoList.size > 0) {
                    listDataHeader!!.add(getString(R.string.auto_survey))
                }
            } else if (topoList.size > 0) {
                listDataHeader!!.add(getString(R.string.topo_survey))


                if (autoList.size > 0) {
                    listDataHeader!!.add(getString(R.string.auto_survey))
                }
            } else if (autoList.size > 0) {
                listDataHeader!!.add(getString(R.string.auto_survey))
            }
        } else if (stakeList.size > 0) {
            listDataHeader!!.add(getString(R.string.stake_point))

            if (topoList.size > 0) {
                listDataHeader!!.add(getString(R.string.topo_survey))


                if (autoList.size > 0) {
                    listDataHeader!!.add(getString(R.string.auto_survey))
                }
            } else if (autoList.size > 0) {
                listDataHeader!!.add(getString(R.string.auto_survey))
            }
        } else if (topoList.size > 0) {
            listDataHeader!!.add(getString(R.string.topo_survey))


            if (autoList.size > 0) {
                listDataHeader!!.add(getString(R.string.auto_survey))
            }
        } else if (autoList.size > 0) {
            listDataHeader!!.add(getString(R.string.auto_survey))
        }

        // Cogo is handled outside the chain, so its header, when present, is always the last
        // group.
        if (cogoList.size > 0) {
            listDataHeader!!.add(
                getString(R.string.cogo_point)
            )
        }

        // Headers are matched with contains rather than equality, and the first match in this
        // order wins. A header whose text contains an earlier resource's text would map to that
        // earlier bucket.
        for (headers in listDataHeader!!) {
            if (headers.contains(getString(R.string.base))) {
                listDataChild?.put(headers, baseList)
            } else if (headers.contains(getString(R.string.input_point))) {
                listDataChild?.put(headers, inputList)
            } else if (headers.contains(getString(R.string.control_point))) {
                listDataChild?.put(headers, controlList)
            } else if (headers.contains(getString(R.string.stake_point))) {
                listDataChild?.put(headers, stakeList)
            } else if (headers.contains(getString(R.string.topo_survey))) {
                listDataChild?.put(headers, topoList)
            } else if (headers.contains(getString(R.string.auto_survey))) {
                listDataChild?.put(headers, autoList)
            } else if (headers.contains(getString(R.string.cogo_point))) {
                listDataChild?.put(headers, cogoList)
            }
        }

        // The activity passes itself as the click listener, so the adapter's callbacks land in
        // onItemClick, onLineClick and onLineSegmentClick.
        listAdapter =
            DataLogAdapter(this@DatalogActivity, listDataHeader!!, listDataChild!!, this, false)
        binding?.lvExp?.setAdapter(listAdapter)
        // Hides the overlay shown by onCreate or onResume once the adapter is in place.
        binding!!.llProgressBar.visibility = View.GONE
    }

    /**
     * Records the point for the details and stake actions. In site-picking mode it also stores the
     * point in static fields of AddSiteCalibration and ReferenceTolerance and returns it.
     */
    override fun onItemClick(model: ElementsModel) {
        lastClick = "point"
        elementsModel = model
        if (isFromSite) {


            // Local mode fills only AddSiteCalibration.localPoints. Otherwise both
            // AddSiteCalibration and ReferenceTolerance get the point.
            if (isForLocal) {
                AddSiteCalibration.localPoints = elementsModel!!
            } else {
                AddSiteCalibration.elementsModel = elementsModel!!
                ReferenceTolerance.elementsModel = elementsModel!!
            }

            // putExtra returns the same intent, so the launching intent, now carrying the point,
            // becomes the result data. finish() does not stop this method, so the log line below
            // still runs.
            setResult(RESULT_OK, intent.putExtra("elementsModel", elementsModel));
            finish()
        }


        Log.d("TAG", "onItemClick: " + model)
    }

    /**
     * Marks a whole line as selected and opens the segment dialog. linedata is updated only if the
     * dialog's stake button is pressed.
     */
    override fun onLineClick(name: String) {
        lastClick = "line"
        showBottomDialog(name)

    }

    /**
     * Records the segment name for the stake navigation item. No dialog is opened for a segment
     * click.
     */
    override fun onLineSegmentClick(name: String) {
        lastClick = "linesegment"
        linedata= name
    }

    /**
     * Loads the shape's points and shows the first segment's distance. It adds the total length
     * for polylines or the perimeter and area for polygons, then wires the arrows that move
     * between segments and the stake button.
     */
    private fun showBottomDialog(model: String) {
        // Despite its name, dialogBuilder holds the created AlertDialog, which is configured and
        // shown at the end.
        val dialogBuilder = AlertDialog.Builder(this@DatalogActivity).create()
        val inflater = this.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_polyline_layout, null)
        val ivClear = dialogView.findViewById<View>(R.id.ivClear) as ImageView
        val left_nav = dialogView.findViewById<View>(R.id.left_nav) as ImageView
        val right_nav = dialogView.findViewById<View>(R.id.right_nav) as ImageView

        val tvLineDetail = dialogView.findViewById<View>(R.id.tvLineDetail) as TextView
        val tvPointName = dialogView.findViewById<View>(R.id.tvPointName) as TextView
        val tvLineDistance = dialogView.findViewById<View>(R.id.tvLineDistance) as TextView
        val tvArea = dialogView.findViewById<View>(R.id.tvArea) as TextView
        val tvTotalDistance = dialogView.findViewById<View>(R.id.tvTotalDistance) as TextView
        val tvTitle = dialogView.findViewById<View>(R.id.tvTitle) as TextView
        val stakeButton = dialogView.findViewById<View>(R.id.stakeButton) as Button
        val llArea = dialogView.findViewById<View>(R.id.llArea) as LinearLayout
        // The header text shows the shape id passed in by onLineClick.
        tvLineDetail.setText(model)

        val latLon2UTM = LatLon2UTM(this)
        // The list needs at least two points, because the first segment reads list[1]. A shape
        // with fewer opens no dialog.
        var list = dbTask.getSurveyPointName(projectId, model)
        // Returning on an empty list comes before the polygon step, because that step reads
        // list[0].
        if (list.isEmpty()) return


        // A polygon is closed by repeating its first point at the end
        if (model.contains("Pg")) {
            // Closes the ring by repeating the first point at the end. For example, points A, B
            // and C become A, B, C, A, so the last segment runs from C back to A.
            list.add(LineDetailModel(list[0].name, list[0].easting, list[0].nothing))
        }
        // A polygon with a single point becomes two copies of that point and passes this check. A
        // one-point line or polyline returns here.
        if (list.size < 2) return

        // indexInfo is the index of the first point of the segment on screen. The arrow and stake
        // listeners capture it and change it, so they always refer to the current segment.
        var indexInfo: Int = 0

        if (indexInfo == 0) {
            left_nav.setClickable(false)
        }


        // Both branches show the first segment, from list[0] to list[1]. The only difference is
        // that with more than three points the right arrow is also marked unclickable.
        if (list.size > 3) {

            right_nav.setClickable(false)
            val name = list[indexInfo].name + " - " + list[(indexInfo) + 1].name
            tvPointName.setText(name)
            // Distances come from LatLon2UTM.calculateDistanceBetweenPoints, with easting and the
            // nothing field passed as the coordinate pair of each point.
            var distancee: Double = latLon2UTM.calculateDistanceBetweenPoints(
                list[indexInfo].easting.toDouble(),
                list[indexInfo].nothing.toDouble(),
                list[(indexInfo) + 1].easting.toDouble(),
                list[(indexInfo) + 1].nothing.toDouble()
            )
            tvLineDistance.setText(threeDecimalPlaces.format(distancee).toString() + " meter")
        } else {
            val name = list[indexInfo].name + " - " + list[(indexInfo) + 1].name
            tvPointName.setText(name)
            var distancee: Double = latLon2UTM.calculateDistanceBetweenPoints(
                list[indexInfo].easting.toDouble(),
                list[indexInfo].nothing.toDouble(),
                list[(indexInfo) + 1].easting.toDouble(),
                list[(indexInfo) + 1].nothing.toDouble()
            )
            tvLineDistance.setText(threeDecimalPlaces.format(distancee).toString() + " meter")
        }

        if (model.contains("Pl")) {
            var distance: String
            var parameterList = ArrayList<String>()
            for (i in 0 until list.size - 1) {
                var distancee: Double = latLon2UTM.calculateDistanceBetweenPoints(
                    list[i].easting.toDouble(),
                    list[i].nothing.toDouble(),
                    list[i + 1].easting.toDouble(),
                    list[i + 1].nothing.toDouble()
                )
                distance = threeDecimalPlaces.format(distancee)
                parameterList.add(distance)
            }

            var parameters = 0.0
            for (i in parameterList) {
                parameters += i.toDouble()

            }
            // The title names the first and last points of the run, taken from the two ends of the
            // list.
            tvTitle.setText("Total Distance (" + list[0].name + " - " + list[list.size - 1].name + ")")
            tvTotalDistance.setText(threeDecimalPlaces.format(parameters).toString() + " meter")

        }

        // The point list is already closed here, so the loop's last step is the closing edge back
        // to the first point. For a square A(0,0), B(10,0), C(10,10), D(0,10), the list is A, B,
        // C, D, A and the loop visits AB, BC, CD and DA.
        if (model.contains("Pg")) {
            var distance: String
            llArea.visibility = View.VISIBLE
            tvTitle.setText("Perimeter")
            var parameterList = ArrayList<String>()
            var isFirstPoint = true;
            var firstpos = -1
            var lastpos = -1
            var XList = ArrayList<Double>()
            var YList = ArrayList<Double>()
            for (i in 0 until list.size - 1) {


                // The loop starts at 0, so firstpos is 0 whenever the loop runs. Since the list
                // holds at least two points, the loop runs at least once.
                if (isFirstPoint) {
                    isFirstPoint = false
                    firstpos = i

                }

                var distancee: Double = latLon2UTM.calculateDistanceBetweenPoints(
                    list[i].easting.toDouble(),
                    list[i].nothing.toDouble(),
                    list[i + 1].easting.toDouble(),
                    list[i + 1].nothing.toDouble()
                )
                distance = threeDecimalPlaces.format(distancee)

                // After the loop, lastpos is list.size - 1, the repeated first point.
                lastpos = i + 1
                XList.add(list[i].easting.toDouble())
                YList.add(list[i].nothing.toDouble())

                parameterList.add(distance)
            }

            // list[lastpos] has the same coordinates as list[firstpos], so this extra edge joins
            // the first point to its own copy. Its formatted length is still added to the
            // perimeter.
            if (firstpos != -1 && lastpos != -1) {
                var distancee: Double = latLon2UTM.calculateDistanceBetweenPoints(
                    list[lastpos].easting.toDouble(),
                    list[lastpos].nothing.toDouble(),
                    list[firstpos].easting.toDouble(),
                    list[firstpos].nothing.toDouble()
                )
                distance = threeDecimalPlaces.format(distancee)
                // The repeated first point is appended to the coordinate lists. The square gives
                // XList [0, 10, 10, 0, 0] and YList [0, 0, 10, 10, 0], with five entries passed to
                // polygonArea.
                XList.add(list[lastpos].easting.toDouble())
                YList.add(list[lastpos].nothing.toDouble())

                // Utils.polygonArea receives the coordinate lists and their size. The result is
                // formatted with threeDecimalPlaces and shown as the area text.
                val area = Utils().polygonArea(XList, YList, XList.size)
                var modifyArea =  threeDecimalPlaces.format(area)
                parameterList.add(distance)


                var parameters = 0.0
                for (i in parameterList) {
                    parameters += i.toDouble()

                }
                tvTotalDistance.setText(threeDecimalPlaces.format(parameters).toString() + " meter")
                tvArea.setText(modifyArea + " meter square")
            }
        }


        Log.d("TAG", "showBottomDialog: " + list)
        // The dialog is made non-cancelable below, so this close button and the stake button are
        // the controls in the dialog that dismiss it.
        ivClear.setOnClickListener(View.OnClickListener {
            dialogBuilder.dismiss()
        })
        // Returns at the first segment before decrementing, so indexInfo cannot go below 0. Every
        // branch below shows the same segment (indexInfo to indexInfo + 1) and differs only in
        // which arrows it marks clickable.
        left_nav.setOnClickListener(View.OnClickListener {
            if (indexInfo == 0) return@OnClickListener
            indexInfo--
            Log.d("TAG", "left_nav: " + indexInfo)
            if (indexInfo == 0) {
                left_nav.setClickable(false)
                // A list of fewer than three points has just one segment, so neither arrow has
                // anywhere to go.
                if (list.size < 3) {
                    right_nav.setClickable(false)
                    val name = list[indexInfo].name + " - " + list[(indexInfo) + 1].name
                    tvPointName.setText(name)
                    var distancee: Double = latLon2UTM.calculateDistanceBetweenPoints(
                        list[indexInfo].easting.toDouble(),
                        list[indexInfo].nothing.toDouble(),
                        list[(indexInfo) + 1].easting.toDouble(),
                        list[(indexInfo) + 1].nothing.toDouble()
                    )
                    tvLineDistance.setText(
                        threeDecimalPlaces.format(distancee).toString() + " meter"
                    )
                } else {
                    Log.d("TAG", "showBottomDialog: hhdfhg")
                    right_nav.setClickable(true)
                    val name = list[indexInfo].name + " - " + list[(indexInfo) + 1].name
                    tvPointName.setText(name)
                    var distancee: Double = latLon2UTM.calculateDistanceBetweenPoints(
                        list[indexInfo].easting.toDouble(),
                        list[indexInfo].nothing.toDouble(),
                        list[(indexInfo) + 1].easting.toDouble(),
                        list[(indexInfo) + 1].nothing.toDouble()
                    )
                    tvLineDistance.setText(
                        threeDecimalPlaces.format(distancee).toString() + " meter"
                    )
                }
            } else {
                // Also shows the segment starting at the new indexInfo. As in the other branches,
                // only the arrow clickability differs.
                if (list.size < 3) {
                    left_nav.setClickable(true)
                    val name = list[indexInfo].name + " - " + list[indexInfo + 1].name
                    tvPointName.setText(name)
                    var distancee: Double = latLon2UTM.calculateDistanceBetweenPoints(
                        list[indexInfo].easting.toDouble(),
                        list[indexInfo].nothing.toDouble(),
                        list[(indexInfo) + 1].easting.toDouble(),
                        list[(indexInfo) + 1].nothing.toDouble()
                    )
                    tvLineDistance.setText(
                        threeDecimalPlaces.format(distancee).toString() + " meter"
                    )
                } else {
                    right_nav.setClickable(true)
                    val name = list[indexInfo].name + " - " + list[indexInfo + 1].name
                    tvPointName.setText(name)
                    var distancee: Double = latLon2UTM.calculateDistanceBetweenPoints(
                        list[indexInfo].easting.toDouble(),
                        list[indexInfo].nothing.toDouble(),
                        list[(indexInfo) + 1].easting.toDouble(),
                        list[(indexInfo) + 1].nothing.toDouble()
                    )
                    tvLineDistance.setText(
                        threeDecimalPlaces.format(distancee).toString() + " meter"
                    )
                }
            }
        })

        right_nav.setOnClickListener(View.OnClickListener {
            Log.d("TAG", "showBottomDialog: right")
            // The index is moved forward first and checked afterwards. A step past the last
            // segment is undone in the else branch.
            indexInfo++
            Log.d("TAG", "right_nav: " + indexInfo + "===========" + list.size)
            // indexInfo stays below list.size - 1, so list[indexInfo + 1] is valid. At the end
            // the arrow is disabled and indexInfo is stepped back to the last segment.
            if (indexInfo < list.size - 1) {
                right_nav.setClickable(true)

                // Both branches show the segment starting at the new indexInfo. They differ only
                // in which arrows they mark clickable.
                if (list.size < 3) {
                    left_nav.setClickable(false)
                    val name = list[indexInfo].name + " - " + list[(indexInfo) + 1].name
                    tvPointName.setText(name)
                    var distancee: Double = latLon2UTM.calculateDistanceBetweenPoints(
                        list[indexInfo].easting.toDouble(),
                        list[indexInfo].nothing.toDouble(),
                        list[(indexInfo) + 1].easting.toDouble(),
                        list[(indexInfo) + 1].nothing.toDouble()
                    )
                    tvLineDistance.setText(
                        threeDecimalPlaces.format(distancee).toString() + " meter"
                    )
                } else {
                    left_nav.setClickable(true)
                    val name = list[indexInfo].name + " - " + list[indexInfo + 1].name
                    tvPointName.setText(name)
                    var distancee: Double = latLon2UTM.calculateDistanceBetweenPoints(
                        list[indexInfo].easting.toDouble(),
                        list[indexInfo].nothing.toDouble(),
                        list[(indexInfo) + 1].easting.toDouble(),
                        list[(indexInfo) + 1].nothing.toDouble()
                    )
                    tvLineDistance.setText(
                        threeDecimalPlaces.format(distancee).toString() + " meter"
                    )
                }
            } else {
                // Stepping back keeps indexInfo on the last segment. For example, with points A,
                // B, C, a right tap from B–C makes indexInfo 2, which is not below 2, so it
                // returns to 1 and the stake button still reads B and C.
                indexInfo--
                right_nav.setClickable(false)
            }

        })
        // Builds linedata for the segment on screen as
        // "easting,northing,name,easting,northing,name", for example
        // "500.0,200.0,P1,510.0,200.0,P2". It does not launch anything itself: the stake
        // navigation item later sends this string, since lastClick is "line".
        stakeButton.setOnClickListener(View.OnClickListener {
            linedata= list[indexInfo].easting.toDouble().toString() + "," + list[indexInfo].nothing.toDouble().toString()+ "," +list[indexInfo].name+","+
            list[indexInfo+1].easting.toDouble().toString() + "," + list[indexInfo+1].nothing.toDouble().toString()+ ","+list[indexInfo+1].name

            dialogBuilder.dismiss()

        })
        // A non-cancelable dialog ignores back presses and taps outside it.
        dialogBuilder.setCancelable(false)
        dialogBuilder.setView(dialogView)
        // The window is read before show(). Its animation style and a ColorDrawable(0) background,
        // which is fully transparent, are applied after the dialog is shown.
        var window = dialogBuilder.getWindow()
        dialogBuilder.show()
        window?.getAttributes()?.windowAnimations = R.style.DialogAnimation
        window?.setBackgroundDrawable(ColorDrawable(0))
        // Non-cancelable is set a second time after show(), keeping back presses and outside taps
        // from closing the dialog.
        dialogBuilder.setCancelable(false)
    }


}
