/*
 * Pairs a name with a raw map of values, held as plain public fields with no checks.
 */
package app.data.holder;

import java.util.HashMap;

public final class RequestParams {
    public String name;
    public HashMap values;
}
