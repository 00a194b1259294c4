/*
 * Broadcast receiver that drives a ZhuActivity's reading and text-to-speech UI from intents,
 * choosing its work by the action string. It reads and changes state held on the activity:
 * rootSetting and its ttsSetting, chapterLoader with its chapter and page indexes and highlight,
 * the presenter's book, and the chapterAdAllowed flag. Null intents, null actions and unknown
 * actions are ignored, and most branches do nothing when a field they need is null.
 */
package com.garreza.zznovel.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.books.BasePresenter;
import app.books.BookDetailPresenter;
import app.reader.ChapterPageLoader;
import app.reader.settings2.TtsSession;

import com.garreza.zznovel.R;
import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.HandlerUtils;
import com.garreza.zznovel.read.ContentPage;
import com.garreza.zznovel.read.animation.BaseAnimation;
import com.garreza.zznovel.read.book.RootSetting;
import com.garreza.zznovel.read.book.TtsSetting;
import com.garreza.zznovel.ttsplay.TTSService;

import java.util.ArrayList;
import java.util.Collections;

public final class TtsActionReceiver extends BroadcastReceiver {
   public final ZhuActivity activity;

   public TtsActionReceiver(ZhuActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // turned records whether the speech-finished branch moved to another page or chapter;
      // noChapter is the -1 value used when no target chapter exists.
      boolean turned = false;
      int noChapter = -1;
      if (intent != null) {
         String action = intent.getAction();
         if (action != null) {
            ZhuActivity activity = this.activity;
            switch (action) {
            case "android.media.VOLUME_CHANGED_ACTION": {
               RootSetting rootSetting = activity.rootSetting;
               // Volume warnings update only while TtsSession reports speaking.
               if (rootSetting != null && TtsSession.speaking) {
                  rootSetting.ttsSetting.updateVolumeWarning();
               }
               break;
            }
            case "action_notifi_pause":
               // Only button code 1000 acts: it clicks the hearing-type button, and the logged
               // label is read from playing after that click.
               if (intent.getIntExtra("click_button", 0) == 1000) {
                  RootSetting rootSetting = activity.rootSetting;
                  if (rootSetting != null) {
                     rootSetting.ttsSetting.hearingTypeButton.performClick();
                     com.facebook.appevents.g.r("notif_voice_click", "tran",
                           activity.rootSetting.ttsSetting.playing ? "pause" : "play");
                     return;
                  }
               }
               break;
            case "action_grapha_tts":
               if (activity.chapterLoader != null) {
                  int offset = intent.getIntExtra("extra_tts_graph", 0);
                  ChapterPageLoader loader = activity.chapterLoader;
                  // The extra is an offset from the loader's charOffset; for example, charOffset
                  // 500 and offset 37 look up index 537 on the current page.
                  int charIndex = loader.charOffset + offset;
                  if (loader.getCurPage() != null && loader.getCurPage().page != null) {
                     int paragraph = loader.getCurPage().page.findPageIndex(charIndex);
                     // Redraws only when the index changes: the current page is refreshed, then
                     // the neighbours at -1 and 1, with an invalidate after each step.
                     if (loader.highlightCharIndex != paragraph) {
                        loader.highlightCharIndex = paragraph;
                        ContentPage pageView = loader.pageView;
                        pageView.refreshPage(0);
                        pageView.invalidate();
                        pageView.refreshPage(-1);
                        pageView.refreshPage(1);
                        pageView.invalidate();
                        return;
                     }
                  }
               }
               break;
            case "action_tts_loaddone":
               activity.ttsLoading.setVisibility(View.GONE);
               activity.showVoiceSettings();
               return;
            case "action_ttsbottom_out": {
               // The delayed action with code 2 runs 20 ms later, after hideControls below has
               // already run.
               HandlerUtils.postDelayed(new DelayedAction(this, 2), 20L);
               int unused = ZhuActivity.DEFAULT_ZERO;
               activity.hideControls();
               return;
            }
            case "action_tts_dopause": {
               RootSetting rootSetting = activity.rootSetting;
               if (rootSetting != null) {
                  // The same setter receives true in the failure branch and the paused extra in
                  // the notification branch.
                  rootSetting.setTtsPlaying(!TtsSession.speaking);
                  return;
               }
               break;
            }
            case "action_tts_timeover":
               if (activity.rootSetting != null) {
                  String text = intent.getStringExtra("extra_tts_timeover");
                  long time = intent.getLongExtra("tts_current_time", 0L);
                  TtsSetting setting = activity.rootSetting.ttsSetting;
                  // A time of -1 shows the tts_off string; any other time shows the sent text.
                  if (-1L == time) {
                     setting.playButton.setText(R.string.tts_off);
                     return;
                  }
                  setting.playButton.setText(text);
                  return;
               }
               break;
            case "action_preload_data": {
               ChapterPageLoader loader = activity.chapterLoader;
               if (loader != null) {
                  // Starts async loads for the current chapter and up to ten after it, stopping at
                  // book.realSize; for example, chapterIndex 5 with realSize 9 loads chapters 5 to
                  // 8.
                  for (int index = loader.chapterIndex; index < Math.min(loader.chapterIndex + 11, loader.book.realSize); index++) {
                     loader.loadChapterAsync(index);
                  }
               }
               break;
            }
            case "action_tts_fail": {
               BasePresenter presenter = activity.presenter;
               if (presenter != null) {
                  // The presenter is cast to BookDetailPresenter. The logged id joins the book's
                  // _id and the loader's pageIndex with an underscore, and the log is skipped when
                  // there is no loader.
                  Book book = ((BookDetailPresenter) presenter).book;
                  String error = intent.getStringExtra("extra_tts_error");
                  if (activity.chapterLoader != null) {
                     com.facebook.appevents.g.s("ydq_voice_fail", "err", error, "bookid",
                           book._id + "_" + activity.chapterLoader.pageIndex);
                  }
                  activity.rootSetting.setTtsPlaying(true);
                  return;
               }
               break;
            }
            case "action_tts_over": {
               ChapterPageLoader loader = activity.chapterLoader;
               if (loader != null) {
                  if (loader.getCurPage() != null && loader.getCurPage().page != null) {
                     // With pages left in the chapter, it moves one page (only once the book has
                     // loaded, though turned is set either way); otherwise it asks the loader for
                     // the next chapter. If nothing moved, the TTS timer is reset.
                     if (loader.pageIndex < loader.getCurPage().page.pages.size() - 1) {
                        int nextPage = loader.pageIndex + 1;
                        if (loader.isBookLoaded) {
                           loader.setCurrentPage(nextPage);
                        }
                        turned = true;
                     } else {
                        turned = loader.moveToNextChapter();
                     }
                  }
                  if (!turned) {
                     activity.resetTtsTimer();
                     return;
                  }
               }
               break;
            }
            case "action_chapter_go":
               if (activity.loading != null) {
                  BasePresenter presenter = activity.presenter;
                  if (presenter != null && ((BookDetailPresenter) presenter).book != null && activity.chapterLoader != null) {
                     // p1 equal to 1 goes forward; any other value, including a missing extra,
                     // goes back.
                     if (intent.getIntExtra("p1", 0) == 1) {
                        Book book = ((BookDetailPresenter) activity.presenter).book;
                        // Forward needs currChar + 1 < realSize; for example, with realSize 10 it
                        // works up to currChar 8, and currChar 9 gives -1 and a toast.
                        int nextChar = book.currChar + 1;
                        if ((nextChar < book.realSize ? nextChar : noChapter) >= 0) {
                           // The TTS service gets action_stop before the chapter changes, and
                           // chapterAdAllowed is cleared afterwards.
                           Intent stopIntent = new Intent(activity, TTSService.class);
                           stopIntent.setAction("action_stop");
                           CommonUtils.startForegroundServiceSafely(activity, stopIntent);
                           ChapterPageLoader loader = activity.chapterLoader;
                           if (loader != null) {
                              loader.moveToNextChapter();
                           }
                           activity.chapterAdAllowed = false;
                           return;
                        }
                        CommonUtils.showToast(2131820949);
                        return;
                     }
                     int currChar = ((BookDetailPresenter) activity.presenter).book.currChar;
                     // At currChar 0 there is no earlier chapter, so a toast is shown and nothing
                     // moves.
                     if (currChar == 0) {
                        CommonUtils.showToast(2131820982);
                        return;
                     }
                     int prevChar = currChar - 1;
                     if ((prevChar >= 0 ? prevChar : noChapter) >= 0) {
                        Intent stopIntent = new Intent(activity, TTSService.class);
                        stopIntent.setAction("action_stop");
                        CommonUtils.startForegroundServiceSafely(activity, stopIntent);
                        ChapterPageLoader loader = activity.chapterLoader;
                        if (loader != null) {
                           int chapterIndex = loader.chapterIndex;
                           // The step back uses the loader's own chapterIndex; when that is 0, the
                           // speech stops but the page stays.
                           if (chapterIndex > 0) {
                              loader.chapterIndex = chapterIndex - 1;
                              loader.pageIndex = 0;
                              // shift the cached chapters back by one
                              ArrayList chapterCache = loader.pages;
                              // The two swaps turn the cache [a, b, c] into [c, a, b].
                              // getPrevPage's page is then cleared, the previous and current
                              // chapters are preloaded, and page 0 is shown.
                              Collections.swap(chapterCache, 2, 1);
                              Collections.swap(chapterCache, 1, 0);
                              loader.getPrevPage().page = null;
                              loader.preloadPrevChapter();
                              loader.preloadCurrentChapter();
                              loader.setCurrentPage(loader.pageIndex);
                              loader.onPageTurned(BaseAnimation.Direction.NONE);
                           }
                        }
                        activity.chapterAdAllowed = false;
                        return;
                     }
                     CommonUtils.showToast(2131820982);
                     return;
                  }
               }
               break;
            case "action_tts_notifi_up": {
               // A missing extra means false, and the value goes to setTtsPlaying as is.
               boolean paused = intent.getBooleanExtra("extra_ttspause", false);
               RootSetting rootSetting = activity.rootSetting;
               if (rootSetting != null) {
                  rootSetting.setTtsPlaying(paused);
                  return;
               }
               break;
            }
            default:
               break;
            }
         }
      }
   }
}
