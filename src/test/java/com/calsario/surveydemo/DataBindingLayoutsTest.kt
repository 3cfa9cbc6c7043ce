/*
 * Inflates every layout listed in the generated data-binding mapper and checks that each produces
 * the expected binding class with all of its views present. The layout list is read by reflection
 * from the mapper's INTERNAL_LAYOUT_ID_LOOKUP table. A set-up activity supplies the inflater. The
 * search layout's one variable is then bound, and the test checks that it reaches its
 * RecyclerView.
 */
package com.calsario.surveydemo

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.calsario.surveydemo.adapter.SearchAdapter
import com.calsario.surveydemo.databinding.ActivitySearchElementBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutsTest {

    @Test
    fun everyMappedLayoutInflatesToItsBinding() {
        // An activity's inflater, as the screens use: FragmentContainerView inflates only inside one.
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = context.layoutInflater
        // Keys are layout resource ids. Reflection reads the private static table from the
        // generated mapper.
        val lookup = DataBinderMapperImpl::class.java.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP")
            .apply { isAccessible = true }.get(null) as SparseIntArray
        // A layout added or removed from data binding changes this count.
        assertEquals(92, lookup.size())
        for (i in 0 until lookup.size()) {
            val name = context.resources.getResourceEntryName(lookup.keyAt(i))
            // A layout name maps to its binding class, e.g. activity_search_element becomes
            // ActivitySearchElementBinding.
            val bindingClass = Class.forName("com.calsario.surveydemo.databinding." +
                name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding")
            // The mapper checks the root tag and builds the Impl; a wrong tag or view type throws here.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, lookup.keyAt(i), null, false)
            assertEquals(name, bindingClass.name + "Impl", binding.javaClass.name)
            // The inflated root is tagged with its binding, so the lookup from the view returns
            // the same object.
            assertSame(name, binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
            // bind() of a plainly inflated view goes through the mapper's tag-to-layout table.
            val bound = DataBindingUtil.bind<ViewDataBinding>(inflater.inflate(lookup.keyAt(i), null, false))
            assertEquals(name, binding.javaClass, bound?.javaClass)
            // A view whose id or binding_N tag is missing from the layout is left null.
            for (field in bindingClass.declaredFields + binding.javaClass.declaredFields) {
                if (View::class.java.isAssignableFrom(field.type)) {
                    field.isAccessible = true
                    assertNotNull("$name.${field.name}", field.get(binding))
                }
            }
            // Bindings run with every variable unset, and they must not throw.
            binding.executePendingBindings()
        }

        // The one bound variable: elementsAdapter reaches the list through executeBindings.
        val search = ActivitySearchElementBinding.inflate(inflater)
        val adapter = SearchAdapter()
        search.elementsAdapter = adapter
        search.executePendingBindings()
        val root = search.root as ViewGroup
        // single() fails unless exactly one direct child of the root is a RecyclerView.
        val list = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        assertSame(adapter, list.adapter)
    }
}
