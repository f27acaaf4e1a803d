// Stand-in for Sceneform's run-time model source (com.google.ar.sceneform.assets, archived and not served here):
// it describes where a model comes from and how it would be scaled and centred.
package com.google.ar.sceneform.assets;

import android.content.Context;
import android.net.Uri;

public class RenderableSource {

    private final Uri uri;
    private final SourceType sourceType;
    private final float scale;
    private final RecenterMode recenterMode;

    private RenderableSource(Builder builder) {
        uri = builder.uri;
        sourceType = builder.sourceType;
        scale = builder.scale;
        recenterMode = builder.recenterMode;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return sourceType + " " + uri + " (scale " + scale + ", recenter " + recenterMode + ")";
    }

    public enum SourceType {
        GLB
    }

    public enum RecenterMode {
        ROOT,
        CENTER
    }

    public static class Builder {

        private Uri uri;
        private SourceType sourceType;
        private float scale = 1f;
        private RecenterMode recenterMode;

        public Builder() {}

        /**
         * The context is ignored in this stub, whereas Sceneform's builder keeps it to read the
         * model from the uri when the model is loaded.
         */
        public Builder setSource(Context context, Uri uri, SourceType sourceType) {
            this.uri = uri;
            this.sourceType = sourceType;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setRecenterMode(RecenterMode recenterMode) {
            this.recenterMode = recenterMode;
            return this;
        }

        public RenderableSource build() {
            return new RenderableSource(this);
        }
    }
}
