/*
 * Map and collection emptiness checks: each returns true only for a non-null argument holding at
 * least one element.
 */
package com.lordavio.core.util;

import java.util.Collection;
import java.util.Map;

public class UtilCheck {
	
	
public static boolean mapIsNotNull(@SuppressWarnings("rawtypes") Map map){
		
		if(map != null && !map.isEmpty())
			return true;
		return false;
	}

public static boolean collectionIsNotNull(Collection<Object> c){
	
	if(c != null && !c.isEmpty())
		return true;
	return false;
}

}
