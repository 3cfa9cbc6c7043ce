/*
 * Builds both pages once in onCreate and hands the same instances to a FragmentPagerAdapter, whose
 * getItem returns them by index. The bottom navigation and the pager mirror each other. A tapped
 * item moves the pager to the page with the same number, and a page change checks the matching
 * menu item.
 */
package com.calsario.surveydemo.newfile

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.calsario.surveydemo.Fragment.PositiongFragment
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.databinding.ActivityPositionInfoBinding
import com.calsario.surveydemo.newfile.fragment.SkyViewFragment

/**
 * Position Info: the position page and the sky view page in one pager, switched by the bottom
 * navigation. The pager keeps both pages alive, since the sky view writes into the position
 * page's views, and tells each page through setMenuVisibility when it comes to the front.
 */
class PositionInfo : AppCompatActivity() {

    /**
     * Null only until onCreate sets the content view; every later use asserts it.
     */
    var binding: ActivityPositionInfoBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both pages take this activity in their constructors and cannot be re-created, so no
        // fragments are restored; the pager builds them anew.
        super.onCreate(null)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_position_info)
        Utils().setAppBar(supportActionBar!!, "Position Info")

        // The sky view page sends its GSV commands when it is shown, not on creation.
        val pages = arrayListOf<Fragment>(PositiongFragment(this), SkyViewFragment(this, false))
        binding!!.viewpager.adapter = object : FragmentPagerAdapter(
            supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            // Always two, the size of pages; getItem is asked only for positions below this.
            override fun getCount(): Int = pages.size
            override fun getItem(position: Int): Fragment = pages[position]
        }

        // Item ids are the page numbers.
        binding!!.bottomNavigation.menu.add(Menu.NONE, 0, 0, "Position")
        binding!!.bottomNavigation.menu.add(Menu.NONE, 1, 1, "Sky View")
        // Returning true lets the tapped item show as selected.
        binding!!.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            binding!!.viewpager.currentItem = item.itemId
            true
        }
        binding!!.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Keeps the menu in step when the pager is swiped; getItem(position) relies on the
                // items being added in page order.
                binding!!.bottomNavigation.menu.getItem(position).isChecked = true
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        // Every item counts as handled, and home closes the screen.
        return true
    }
}
