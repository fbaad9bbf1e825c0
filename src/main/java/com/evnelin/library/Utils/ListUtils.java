package com.evnelin.library.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Utility class for List.
 */
public class ListUtils {
	
	

	// ------------------------------------------------------------------------
	// 		OPERATIONS
	// ------------------------------------------------------------------------ 
	/**
	 * Determine if an Array contains the specified element.
	 * @param array to search
	 * @param element to find
	 * @return true if the Array contains the element
	 */
	public static boolean arrayContains(Object[] array, Object element) {
	    if (array == null) {
            return false;
        }
        
        // Equality uses equals, and a null element matches a null item.
        for (Object item : array) {
			// Check if null item matches null targetElement, or if item equals targetElement
			if (element == null) {
				if (item == null) return true;
			} else {
				if (item != null && element.equals(item)) return true;
			}
		}

	    return false;
	}

	/**
	 * Convert a list to an array of objects.
	 * @param list to convert
	 * @param <T> Element type of List
	 * @return list converted to array
	 */
	public static <T> Object[] convertToArray(List<T> list) {
		Object[] listArray = new Object[list.size()];

		for ( int i = 0; i < list.size(); i++) {
			listArray[i] = list.get(i);
		}
		return listArray;
	}

	public static <T> List<T> convertToList(T[] array) {
		List<T> list = new ArrayList<T>();
		for(T element : array) {
			list.add(element);
		}
		return list;
	}

	 /**
	  * Gets all permutations of a array (Heap's algorithm)
	  * @param array to permutate
	  * @param <T> type of elements
	  * @return all permutations of the array
	  */
	 public static <T> List<T[]> getAllPermutations(T[] array) {
	 	List<T[]> list = new ArrayList<>();
	 	// An empty array has one permutation, itself.
	 	getAllRecursive(array.length, array, list);
	 	return list;
	 }
	 private static <T> void getAllRecursive(int size, T[] array, List<T[]> list) {	 
	 	if (size <= 1) {
	 		// The array is permuted in place, so each result must be a copy.
	 		list.add(Arrays.copyOf(array, array.length));
	 		return;
	 	}
	 	
	 	for (int i = 0; i < size - 1; i++) {
	 		getAllRecursive(size - 1, array, list);
	 		// Heap's rule: even sizes swap i with the last element, odd sizes swap the first.
	 		if (size % 2 == 0) {
	 			swap(array, i, size-1);
			} else {
	 			swap(array, 0, size-1);	 		
			}
		}	 	 	
	 	getAllRecursive(size-1, array, list);
	}
	 public static <T> void swap(T[] input, int a, int b) {
	 	T temp = input[a];
	 	input[a] = input[b];
	 	input[b] = temp;
	}

	/**
	 * @param list to search
	 * @return a random element in the list
	 */
	public static <T> T getRandom(List<T> list) {
		// Assumes randomInt's upper bound is inclusive; an empty list fails.
		return list.get(MathUtils.randomInt(list.size() - 1));
	}
    public static int[] makeIntArray(int start, int endExclusive) {

        // endExclusive below start gives a negative size and throws.
        int[] array = new int[(endExclusive - start)];

        for (int i = start; i < endExclusive; i++) {
            array[i - start] = i;
        }

        return array;
    }
    public static List<Integer> makeIntList(int start, int endExclusive) {

        List<Integer> list = new ArrayList<>();

        for(int i = start; i < endExclusive; i++) {
            list.add(i);
        }

        return list;
    }
    public static Integer[] makeIntegerObjectArray(Integer startInclusive, Integer endExclusive) {

        Integer[] array = new Integer[(endExclusive - startInclusive)];

        for (int i = startInclusive; i < endExclusive; i++) {
            array[i - startInclusive] = i;
        }

        return array;
    }
    public static short[] makeShortArray(short startInclusive, short endExclusive) {

        short[] array = new short[(endExclusive - startInclusive)];

        // The loop counter is a short, so the difference fits in int before allocation.
        for (short i = startInclusive; i < endExclusive; i++) {
            array[i - startInclusive] = i;
        }

        return array;
    }
	public static float max(List<Float> floats) {
		// An empty list returns -Float.MAX_VALUE; min returns Float.MAX_VALUE.
		float max = -Float.MAX_VALUE;
		for(float n : floats) {
			if(max < n) {
				max = n;
			}
		}
		return max;
	}
	public static float min(List<Float> floats) {
		float min = Float.MAX_VALUE;
		for(float n : floats) {
			if(min > n) {
				min = n;
			}
		}
		return min;
	}
	public static float sumFloat(List<Float> floats){
		float sum = 0;
		for (float n : floats) {
			sum = sum + n;
		}
		return sum;
	}
	public static int sumInt(List<Integer> ints){
		int sum = 0;
		for (int n : ints) {
			sum = sum + n;
		}
		return sum;
	}
	public static String toString(Object... elements) {
		if (elements == null || elements.length == 0) {
			return "";
		}

		// A single element prints without brackets; several use Arrays.toString, as in "[1, 2]".
		if (elements.length == 1) {
			if (elements[0] == null) {
				return "null";
			} else {
				return elements[0].toString();
			}
		}

		return Arrays.toString(elements);
	}
}
