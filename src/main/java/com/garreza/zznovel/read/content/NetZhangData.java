/*
 * Plain data holder for an id, a chapter URL and a list of Zhang entries.
 */
package com.garreza.zznovel.read.content;

import java.util.List;

public class NetZhangData {
    public String _id;
    public String chapterUrl;
    public List<Zhang> chapters;
    public String update = "";
    public String redate = "";
}
