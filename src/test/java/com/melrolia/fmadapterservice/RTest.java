/*
 * Walks the generated R class by reflection and checks every resource constant against the app's
 * own resources under Robolectric. One test checks that each id maps back to its own type and
 * name, that strings are non-empty and that drawables load. The other inflates every layout and
 * menu and requires each R.id constant to appear in at least one of them.
 */
package com.melrolia.fmadapterservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyNameResolvesToItsOwnResource() throws Exception {
        Resources resources = context.getResources();
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Every public field of every nested class must be a static int, since getInt is
                // called with no instance.
                int id = field.getInt(null);
                // Expected names take the form package:type/entry, such as package:string/field.
                assertEquals(context.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName(),
                        resources.getResourceName(id));
                if (type == R.string.class) {
                    assertFalse(field.getName(), resources.getString(id).isEmpty());
                } else if (type == R.drawable.class) {
                    assertNotNull(field.getName(), context.getDrawable(id));
                }
            }
        }
    }

    @Test
    public void layoutsAndMenusHoldEveryId() throws Exception {
        List<View> layouts = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            layouts.add(LayoutInflater.from(context).inflate(field.getInt(null), null));
        }
        List<Menu> menus = new ArrayList<>();
        for (Field field : R.menu.class.getFields()) {
            // PopupMenu needs an anchor view; a bare one suffices because the menu is never shown.
            PopupMenu popup = new PopupMenu(context, new View(context));
            popup.inflate(field.getInt(null));
            menus.add(popup.getMenu());
        }
        for (Field field : R.id.class.getFields()) {
            int id = field.getInt(null);
            // One match in any layout tree or menu is enough for an id to pass.
            boolean found = layouts.stream().anyMatch(view -> view.findViewById(id) != null)
                    || menus.stream().anyMatch(menu -> menu.findItem(id) != null);
            assertTrue(field.getName(), found);
        }
    }
}
