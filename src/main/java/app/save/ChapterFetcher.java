package app.save;

import app.device.UrlBuilder;
import app.net.RemoteApi;
import app.reader.util.ChapterFiles;

import com.garreza.zznovel.read.content.ZhangSave;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;

/**
 * Two-stage supplier for one background-save chapter: {@link #subscribe} emits the chapter unless
 * it is already saved locally (then errors, which skips the rest of this chain), and {@link
 * #apply} fetches the chapter body. Combined via flatMap so the fetch runs only for unsaved
 * chapters.
 */
public final class ChapterFetcher implements ObservableOnSubscribe<Object>, Function<Object, ObservableSource<?>> {

  public final ZhangSave chapter;

  public ChapterFetcher(ZhangSave chapter) {
    this.chapter = chapter;
  }

  /**
   * The error text must stay exactly "saved"; ChapterContentObserver matches it by message to tell
   * skipped chapters from failures.
   */
  @Override
  public void subscribe(ObservableEmitter<Object> emitter) {
    if (!ChapterFiles.hasSavedChapter(chapter)) {
      emitter.onNext(chapter);
    } else {
      // Already saved locally: the observer treats the "saved" error as a skipped chapter.
      emitter.onError(new Exception("saved"));
    }
    emitter.onComplete();
  }

  /**
   * Ignores value. Builds the request from this chapter's current URL, adding its remote id as the
   * num parameter.
   */
  @Override
  public ObservableSource<?> apply(Object value) {
    ZhangSave chapter = this.chapter;
    String baseUrl = chapter.getCurrentUrl();
    HashMap params = new HashMap<>();
    params.put("num", chapter.getRemoteId());
    String url = UrlBuilder.build(baseUrl, params);
    return RemoteApi.fetchSigned(url);
  }
}
