package com.garreza.zznovel.books;

/**
 * One row of the ranking screen: a leading book and three more.
 */
public class RecommendShow {
    public TopBook book;
    public TopBook book1;
    public TopBook book2;
    public TopBook book3;
}
