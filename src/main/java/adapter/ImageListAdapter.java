/*
 * Inflates item_creation for each row and, on every bind, loads the path as a URI into the row's
 * image. Each bind also sets three click handlers that call the listener. The handlers read the
 * holder's adapter position when the tap happens, not the position it was bound at, so a tap after
 * rows above were removed names the row's present place in paths.
 */
package adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.R;

import java.util.ArrayList;

/**
 * One row per image path: the image, with share and delete. Taps go to the listener with the
 * row's position. The list given is kept, so a change to it shows after notifyDataSetChanged.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageHolder> {
    public Context context;
    public ImageActionListener listener;
    public ArrayList<String> paths;

    public ImageListAdapter(Context context, ImageActionListener listener, ArrayList<String> paths) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated row is not attached to the parent; RecyclerView adds it itself.
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_creation, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        // The path is parsed as-is, so a plain file path becomes a URI without a scheme.
        holder.image.setImageURI(Uri.parse(paths.get(position)));
        // Handlers are set again on every bind because holders are reused for other rows.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed, and that value is passed on unchanged.
                listener.showImagePreview(holder.getAdapterPosition());
            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.shareImage(holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.confirmDelete(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it is only in step with the rows after the caller
        // notifies the adapter.
        return paths.size();
    }

    public interface ImageActionListener {
        void showImagePreview(int position);

        void shareImage(int position);

        void confirmDelete(int position);
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public View share;
        public View delete;

        public ImageHolder(View itemView) {
            super(itemView);
            // The three views are looked up once per holder and kept for every later bind.
            image = itemView.findViewById(R.id.iv_creation);
            share = itemView.findViewById(R.id.btn_share);
            delete = itemView.findViewById(R.id.btn_delete);
        }
    }
}
