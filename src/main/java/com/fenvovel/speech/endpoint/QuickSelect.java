package com.fenvovel.speech.endpoint;

/**
 * QuickSelect is same to Quicksort except that it's not
 * necessary to sort the whole list to find the k-th distance.
 */
public final class QuickSelect
{
    /**
     * Returns the kth largest element in an array.
     * 
     * @param values
     *            the array
     * @param k
     *            the number of the element wanted
     * @return value of the element wanted 
     */
	public static int kthLargest(int values[], int k)
	{
        if (values.length < k) 
        {
        	k = values.length;
        }
        partition(values, 0, values.length - 1, k);
        return values[k - 1];
	}
	
    private static void partition(int[] values, int left, int right, int k) 
    {
        while (right > left) 
        {
            int pivot = values[left];

            swap(values, left, right);
            int storeIndex = left;

            for (int i = left; i < right; i++) 
            {
                if (values[i] >= pivot) 
                {
                    swap(values, i, storeIndex);
                    storeIndex++;
                }
            }

            swap(values, right, storeIndex);
            if (storeIndex != left) 
            {
                partition(values, left, storeIndex - 1, k);
            }

            if (storeIndex >= k) 
            {
                break;
            } 
            else 
            {
                left = storeIndex + 1;
            }
        }
    }

    private static void swap(int[] values, int i, int j) 
    {
        int temp = values[i];
        values[i] = values[j];
        values[j] = temp;
    }
	
}
