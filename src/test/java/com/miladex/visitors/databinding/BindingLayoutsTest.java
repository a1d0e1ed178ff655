/*
 * Inflates every layout the generated DataBinderMapperImpl maps, through a context themed with
 * AppTheme, and checks each binding's root and its public instance View fields. A layout counts as
 * mapped when the mapper's id for its "layout/<name>_0" tag equals the layout's own id. The fixed
 * total of 46 then pins how many layouts have bindings, so adding or removing a binding layout
 * means changing that number.
 */
package com.miladex.visitors.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import com.miladex.visitors.DataBinderMapperImpl;
import com.miladex.visitors.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * Every layout the mapper knows inflates through DataBindingUtil to a binding whose root is the
     * inflated view and whose public view fields were all found: a layout tag or id that does not
     * match its binding class fails here.
     */
    @Test
    public void everyMappedLayoutInflatesToItsBindingWithAllViews() throws Exception {
        // The ContextThemeWrapper gives the inflater AppTheme, so layouts that refer to theme
        // attributes can inflate.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int mapped = 0;
        for (Field layout : R.layout.class.getFields()) {
            int layoutId = layout.getInt(null);
            // A layout without a binding, or with a different tag, gives some other id for this
            // tag and is skipped without counting.
            if (mapper.getLayoutId("layout/" + layout.getName() + "_0") != layoutId) {
                continue;
            }
            mapped++;
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
            assertNotNull(layout.getName(), binding);
            // assertSame checks that getBinding on the root returns this very binding, so the
            // binding is attached to the view it inflated.
            assertSame(layout.getName(), binding, DataBindingUtil.getBinding(binding.getRoot()));
            for (Field field : binding.getClass().getFields()) {
                // Static fields are skipped because they belong to the class, not to one inflated
                // binding.
                if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(layout.getName() + "." + field.getName(), field.get(binding));
                }
            }
        }
        // The count check also catches a mapper that matched fewer layouts than expected, which
        // the loop alone would pass silently.
        assertEquals(46, mapped);
    }
}
