/*
 * Retrofit interface of the app's HTTP API. Each method returns an RxJava Observable that sends
 * its request when subscribed and emits the decoded body or an error. Paths are relative to the
 * base URL of the Retrofit instance, except fetchUrl, which uses its argument as the whole
 * address. Each @Query becomes a URL parameter: a null String one is left out, and an int one is
 * always sent.
 */
package app.net;

import com.garreza.zznovel.books.BQBookList;
import com.garreza.zznovel.books.BookChangeVer4;
import com.garreza.zznovel.books.BookIntro;
import com.garreza.zznovel.books.BookRoot;
import com.garreza.zznovel.books.ChapterContent;
import com.garreza.zznovel.books.ChapterList;
import com.garreza.zznovel.books.HotKeys;
import com.garreza.zznovel.books.HotRoot;
import com.garreza.zznovel.books.KindBookList;
import com.garreza.zznovel.books.KindList;
import com.garreza.zznovel.books.KindTypeList;
import com.garreza.zznovel.books.LastPageBooks;
import com.garreza.zznovel.books.MatchRoot;
import com.garreza.zznovel.books.RelativeBookResponse;
import com.garreza.zznovel.books.SearchRoot;
import com.garreza.zznovel.books.TopRoot;
import com.garreza.zznovel.books.contact.ContactRemote;
import com.garreza.zznovel.books.contact.ContactResult;
import com.garreza.zznovel.books.contact.ContactUsList;
import com.garreza.zznovel.books.up.AppCheckList;
import com.garreza.zznovel.books.up.ConfigList;
import com.garreza.zznovel.books.up.RegisData;
import com.garreza.zznovel.books.up.ServerBean;
import com.garreza.zznovel.books.up.ServerResult;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's server calls. lan is the language (zh_tw / zh_cn); sex and lh are 0 = male, 1 = female.
 */
public interface ApiService {

    /** A chapter's content, from the chapter list's chapterUrl with its signed parameters. */
    @GET
    Observable<ChapterContent> fetchUrl(@Url String url);

    /** The shelf copy stored under copyId for the given audience. */
    @GET("api/shelf/copy")
    Observable<BookRoot> fetchCopy(@Query("lh") int lh, @Query("copy_id") String copyId, @Query("app_vn") String appVn);

    /** Stores this device's shelf (bean.data is a JSON list of ServerPost). */
    @POST("api/shelf/upload")
    Observable<ServerResult> uploadList(@Body ServerBean bean);

    /**
     * The ContactRemote fields, device id and app version included, go in the request body through
     * Retrofit's converter, not as query parameters.
     */
    @POST("api/feedback/submit")
    Observable<ContactResult> uploadContact(@Body ContactRemote remote);

    /** Code 304 when cacheCode still matches the book's chapters. */
    @GET("api/book/chapters")
    Observable<ChapterList> fetchChapterList(@Query("id") String bookId, @Query("pkg") String pkg, @Query("v") String v,
                                             @Query("lan") String lan, @Query("code") String cacheCode);

    /**
     * Pages of the hot list by index, with titles in the language lan names.
     */
    @GET("api/hot/list")
    Observable<HotRoot> fetchHotList(@Query("index") int index, @Query("lan") String lan);

    /**
     * Only the audience is sent here, with no language and no book id.
     */
    @GET("api/book/lastpage")
    Observable<LastPageBooks> getLastPageBooks(@Query("sex") int sex);

    /**
     * A book's details. ResultConsumer kind 2 turns a failure into an empty BookIntro, and kind 3
     * pairs the intro with getRecommendBooks.
     */
    @GET("api/book/intro")
    Observable<BookIntro> getBookIntro(@Query("id") String bookId, @Query("lan") String lan);

    /**
     * Books related to bookId. ResultConsumer kind 3 puts their data list first in its Pair and
     * the intro second.
     */
    @GET("api/book/relative")
    Observable<RelativeBookResponse> getRecommendBooks(@Query("id") String bookId, @Query("lan") String lan);

    /** A ranking (recindex, hotread, finish, newbook, potential) of one audience. */
    @GET("api/rank/list")
    Observable<TopRoot> getTopBooks(@Query("type") String recomtype, @Query("sex") int sex, @Query("lan") String lan);

    /**
     * One answer holds the filters of both audiences, so no sex is sent.
     */
    @GET("api/kind/types")
    Observable<KindTypeList> getKindTypes(@Query("lan") String lan);

    /** Books of a category (and sub-category, "" = all), sorted by update, star, hot or finish; offset counts books. */
    @GET("api/kind/books")
    Observable<KindBookList> getKindBooks(@Query("sex") int sex, @Query("sort") String sort, @Query("cat") String cat,
                                          @Query("sub") String sub, @Query("offset") int offset,
                                          @Query("size") int pageSize, @Query("lan") String lan);

    /**
     * Same paging as getKindBooks, with a tag in place of category and sub-category.
     */
    @GET("api/tag/books")
    Observable<BQBookList> getTagBooks(@Query("sex") int sex, @Query("sort") String sort, @Query("tag") String tag,
                                       @Query("offset") int offset, @Query("size") int pageSize, @Query("lan") String lan);

    /** Entry 0: the audience's categories; entries 1-5: its tag groups. */
    @GET("api/kind/list")
    Observable<KindList> getKindList(@Query("sex") int kindId, @Query("lan") String lan);

    /**
     * Hot search words of one audience; no language is sent.
     */
    @GET("api/search/hot")
    Observable<HotKeys> getHotKeys(@Query("sex") int sex);

    /** 20 results a page from offset. */
    @GET("api/search")
    Observable<SearchRoot> search(@Query("key") String keyword, @Query("lan") String lan, @Query("offset") int offset);

    /**
     * Suggestions for a partial keyword; Retrofit URL-encodes the typed text.
     */
    @GET("api/search/match")
    Observable<MatchRoot> matchKeyword(@Query("key") String keyword, @Query("lan") String lan);

    /** Code 304 when nothing changed since lastUpdateTime. */
    @GET("api/shelf/changes")
    Observable<BookChangeVer4> fetchBookChanges(@Query("ids") String idsCsv, @Query("last") String lastUpdateTime,
                                                @Query("lan") String lan);

    /**
     * Shelf suggestions for this device and audience, in the language lan.
     */
    @GET("api/shelf/recommend")
    Observable<BookRoot> fetchRecommendBooks(@Query("sex") int sex, @Query("dev_id") String deviceId, @Query("lan") String lan);

    /**
     * All seven values are query parameters of a GET. RegisData declares no fields, so no part of
     * the answer is read into it.
     */
    @GET("api/device/register")
    Observable<RegisData> registerDevice(@Query("dev_id") String deviceId, @Query("os") String os,
                                         @Query("client") String clientParam, @Query("tz") String tz,
                                         @Query("token") String token, @Query("pkg") String pkg, @Query("reg") String reg);

    /**
     * Sends key and gets the package names back in AppCheckList.data.list.
     */
    @GET("api/app/check")
    Observable<AppCheckList> deleteApp(@Query("key") String key);

    /**
     * Gets the start configuration: speech engine keys, ad pacing, share info and the newest app
     * version.
     */
    @GET("api/app/config")
    Observable<ConfigList> reportAppInstall(@Query("os") String os, @Query("channel") String channel, @Query("pkg") String pkg,
                                            @Query("client_id") String clientId, @Query("vn") String versionName,
                                            @Query("client") String clientParam);

    /**
     * The feedback types a user picks from before uploadContact; takes no parameters.
     */
    @GET("api/feedback/types")
    Observable<ContactUsList> getContactTypes();
}
