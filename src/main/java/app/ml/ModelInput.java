/*
 * Pairs an int array with a float array sized by ArrayLengthHelper.totalSize(ints), which starts
 * zero-filled.
 */
package app.ml;

import app.reader.util.ArrayLengthHelper;

public final class ModelInput
{
  public int[] intValues;
  public float[] floatValues;
  public int length;

  public ModelInput(int[] ints)
  {
    this.intValues = ints;
    length = ArrayLengthHelper.totalSize(ints);
    floatValues = new float[length];
  }
}
