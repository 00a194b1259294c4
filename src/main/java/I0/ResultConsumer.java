package I0;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.garreza.zznovel.books.BookIntro;
import com.garreza.zznovel.books.RelativeBookResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import kotlin.Pair;

/**
 * Small callbacks chosen by kind: 1 passes the book intro through, 2 gives an empty intro when its
 * request fails, 3 pairs the related books with the intro, 14 pads a screen by the system bars,
 * 15 ends the in-app review flow.
 */
public final class ResultConsumer implements Function<Object, Object>, BiFunction<Object, Object, Object>,
        OnApplyWindowInsetsListener, OnCompleteListener<Void> {
    public final int kind;

    public ResultConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        if (kind == 2) {
            return new BookIntro();
        }
        return o;
    }

    @Override
    public Object apply(Object intro, Object related) {
        return new Pair<>(((RelativeBookResponse) related).getData(), intro);
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        Log.d("ReviewFlow", "review flow finished");
    }
}
