/*
 * Describes a model by name, path, version, input size and weights, all fixed at construction;
 * file, loader and onLoaded stay mutable and are set afterwards.
 */
package app.ml;

import java.io.File;

public final class ModelSpec
{
  public final String name;
  public final String path;
  public final String version;
  public final int inputSize;
  public final float[] weights;

  public File file;
  public FileSource loader;
  public Runnable onLoaded;

  public ModelSpec(String name, String path, String version, int inputSize, float[] weights)
  {
    this.name = name;
    this.path = path;
    this.version = version;
    this.inputSize = inputSize;
    this.weights = weights;
  }
}
