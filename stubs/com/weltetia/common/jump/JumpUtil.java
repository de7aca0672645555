// Stand-in for the vendor SDK's JumpUtil: opens the destination a JumpEntity names. The module's
// own screens are started with the extras each one reads; any other destination belongs to the
// host app and is only recorded. Every jump is recorded in JUMPS.
//
// des values for the module's screens, and the params passed on as extras (int where noted;
// all other params are passed as strings):
//   family   -> JDFamilyActivity    innerLink, babelChannel, themeId, innerIndex (int)
//   allyard  -> JDAllYardActivity   floorType (int), page (int), source, pageVersion
//   brand    -> JDBrandActivity     innerLink, babelChannel, themeId, innerIndex (int), themeStyle
//   buypack2 -> JDBuyPack2Activity  pid, themeId, babelChannel, pageVersion
//   buypack  -> JDBuyPackActivity   pid, themeId, babelChannel
package com.weltetia.common.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.JdSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JumpUtil {

    /**
     * One recorded execJump call: the entity, and the activity class started for it, or null when
     * the destination is not one of the module's screens.
     */
    public static final class Jump {
        public final JumpEntity entity;
        public final String target;

        Jump(JumpEntity entity, String target) {
            this.entity = entity;
            this.target = target;
        }

        @Override
        public String toString() {
            return "Jump{" + this.entity + " -> " + this.target + "}";
        }
    }

    public static final List<Jump> JUMPS = Collections.synchronizedList(new ArrayList<Jump>());

    private static final String ACTIVITY_PACKAGE = "com.jd.lib.jdcustomchannel.view.activity.";

    /** des to the module screen's class name. */
    private static final Map<String, String> SCREENS = new HashMap<>();
    /** des to the params that screen reads with getIntExtra. */
    private static final Map<String, List<String>> INT_EXTRAS = new HashMap<>();

    static {
        screen("family", "JDFamilyActivity", "innerIndex");
        screen("allyard", "JDAllYardActivity", "floorType", "page");
        screen("brand", "JDBrandActivity", "innerIndex");
        screen("buypack2", "JDBuyPack2Activity");
        screen("buypack", "JDBuyPackActivity");
    }

    private static void screen(String des, String activity, String... intExtras) {
        SCREENS.put(des, ACTIVITY_PACKAGE + activity);
        INT_EXTRAS.put(des, Arrays.asList(intExtras));
    }

    /**
     * flag is a host-app jump option; the module always passes 0.
     */
    public static void execJump(Context context, JumpEntity jump, int flag) {
        String target = jump == null || jump.des == null ? null : SCREENS.get(jump.des);
        JUMPS.add(new Jump(jump, target));
        if (target == null) {
            return;
        }
        if (context == null) {
            context = JdSdk.getInstance().getApplicationContext();
        }
        Intent intent = new Intent();
        intent.setClassName(context, target);
        if (jump.params != null) {
            List<String> intExtras = INT_EXTRAS.get(jump.des);
            for (Map.Entry<String, Object> param : jump.params.entrySet()) {
                Object value = param.getValue();
                if (value == null) {
                    continue;
                }
                if (intExtras.contains(param.getKey())) {
                    Integer number = toInt(value);
                    // A value that is not a number is left out, so the screen uses its default.
                    if (number != null) {
                        intent.putExtra(param.getKey(), number.intValue());
                    }
                } else {
                    intent.putExtra(param.getKey(), String.valueOf(value));
                }
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Integer toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.valueOf(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
