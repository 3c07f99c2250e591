/*
 * Static helpers for null-tolerant equality and ordering, and for copying between primitive and
 * boxed long and int arrays; each conversion returns a new array of the same length.
 */
package com.ixdarix.knowchat.utils;

public class ArrayUtils {

    public static boolean equalsNullSafe(Object o1, Object o2){
    	return o1 == o2 || (o1 == null ? o2 == null : o1.equals(o2));
    }
    
    public static Long[] toLongObjects(long[] prims){
    	Long[] newObjs = new Long[prims.length];
    	for (int i = 0; i < prims.length; i++) {
    		newObjs[i] = prims[i];
		}
    	return newObjs;
    }
    
    /**
     * Unboxes each element, so a null element throws NullPointerException.
     */
    public static long[] toPrimitiveLongs(Long[] objs){
    	long[] newPrims = new long[objs.length];
    	for (int i = 0; i < objs.length; i++) {
    		newPrims[i] = objs[i];
		}
    	return newPrims;
    }
    
    public static Integer[] toIntegerObjects(int[] prims){
    	Integer[] newObjs = new Integer[prims.length];
    	for (int i = 0; i < prims.length; i++) {
    		newObjs[i] = prims[i];
		}
    	return newObjs;
    }
    
    public static int[] toPrimitiveInts(Integer[] objs){
    	int[] newPrims = new int[objs.length];
    	for (int i = 0; i < objs.length; i++) {
    		newPrims[i] = objs[i];
		}
    	return newPrims;
    }
    
    @SuppressWarnings("unchecked")
    public static <V> int compareNullSafe(V one, V other){
    	int result = 0;
    	if(one == null){
    		result = other == null ? 0 : -1;
    	} else{
    		result = other == null ? 1 : ((Comparable<V>)one).compareTo(other);
    	}
    	return result;
    }
    
}
