// Stand-in for Sceneform's model renderable (com.google.ar.sceneform, archived and not served here): there is no
// 3D renderer here, so building a model always fails with that reason.
package com.google.ar.sceneform.rendering;

import android.content.Context;

import com.google.ar.sceneform.assets.RenderableSource;

import java.util.concurrent.CompletableFuture;

public class ModelRenderable {

    private ModelRenderable() {}

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private RenderableSource source;
        private Object registryId;

        Builder() {}

        public Builder setSource(Context context, RenderableSource source) {
            this.source = source;
            return this;
        }

        public Builder setRegistryId(Object registryId) {
            this.registryId = registryId;
            return this;
        }

        public CompletableFuture<ModelRenderable> build() {
            CompletableFuture<ModelRenderable> future = new CompletableFuture<>();
            // Always completes exceptionally, and at once; Sceneform loads the model in the
            // background and completes with it.
            future.completeExceptionally(new UnsupportedOperationException(
                    "No 3D renderer on this host: the model " + (source != null ? source : registryId) + " can't be shown"));
            return future;
        }
    }
}
