// Stands in for androidx.recyclerview.widget.RecyclerView.ViewHolder under its obfuscated name (n = setIsRecyclable).
package p1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class h1_2 extends RecyclerView.ViewHolder {
    public h1_2(View itemView) {
        super(itemView);
    }

    public final void n(boolean recyclable) {
        setIsRecyclable(recyclable);
    }
}
