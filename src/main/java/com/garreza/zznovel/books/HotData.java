/*
 * Groups HotBanner entries under turn and two HotBook lists, must and pop.
 */
package com.garreza.zznovel.books;

import java.io.Serializable;
import java.util.List;

public class HotData implements Serializable {
    public List<HotBanner> turn;
    public List<HotBook> must;
    public List<HotBook> pop;
}
