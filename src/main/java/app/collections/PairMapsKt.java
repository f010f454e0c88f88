/*
 * Turns a list of Pair objects into a map whose kind depends on the list length: the shared empty
 * map, a singleton map, or a LinkedHashMap sized by initialCapacity.
 */
package app.collections;

import app.common.Pair;

import checks.Checks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import utils.ThemeUtils;

public abstract class PairMapsKt extends ThemeUtils {
	public static int initialCapacity(int capacity) {
		if (capacity >= 0) {
			if (capacity < 3) {
				capacity += 1;
			} else if (capacity < 1073741824) {
				// Divides by the 0.75 load factor so the map holds this many entries without
				// resizing; for example, 12 gives 12 / 0.75 + 1 = 17.
				capacity = (int) ((float) capacity / 0.75f + 1.0f);
			} else {
				capacity = Integer.MAX_VALUE;
			}
		}

		return capacity;
	}
	
	public static Map toMap(ArrayList list) {
        Map singletonMap;
        Pair pair;
        final int length = list.size();
        if (length == 0) {
            singletonMap = EmptyMap.INSTANCE;
        } else if (length != 1) {
            // Insertion order is kept, and a later pair with an equal key replaces the earlier
            // value.
            singletonMap = new LinkedHashMap<>(PairMapsKt.initialCapacity(list.size()));
            for (Object pair0 : list) {
                pair = (Pair) pair0;
                singletonMap.put(pair.first, pair.second);
            }
        } else {
            pair = (Pair) list.get(0);
			Checks.checkNotNullParameter(pair, "pair");
			singletonMap = Collections.singletonMap(pair.first, pair.second);
			Checks.checkNotNullExpressionValue(singletonMap, "singletonMap(pair.first, pair.second)");
        }
        return singletonMap;
    }
}
