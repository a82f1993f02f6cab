/*
 * Serves as the per-frame evaluator for morphing one path into another. It first checks that the
 * start and end node arrays can be morphed. It then keeps one result array shaped like the start
 * nodes and writes into each result node the start node's type and its parameters blended linearly
 * toward the end node by the fraction.
 */
package app.animation;

import android.animation.TypeEvaluator;

import androidx.core.graphics.PathParser;
import androidx.core.graphics.PathParser.PathDataNode;

/**
 * Blends two arrays of path nodes, node by node, for animated path morphing.
 */
public class PathDataEvaluator implements TypeEvaluator<PathDataNode[]> {
    /**
     * Holds the output nodes between calls. It starts null and is filled by a deep copy of the
     * start nodes when it does not match them.
     */
    public PathDataNode[] nodeArray;

    @Override
    public PathDataNode[] evaluate(float fraction, PathDataNode[] startPathData, PathDataNode[] endPathData) {
        // Mismatched start and end arrays are rejected before anything is written.
        if (!PathParser.canMorph(startPathData, endPathData)) {
            throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
        }
        // The result array is reused across frames and rebuilt from start only when the check
        // fails.
        if (!PathParser.canMorph(this.nodeArray, startPathData)) {
            // Copying start gives nodes of the right count and parameter lengths, so the loop
            // below only overwrites their values.
            this.nodeArray = PathParser.deepCopyNodes(startPathData);
        }
        for (int i = 0; i < startPathData.length; i++) {
            PathDataNode result = this.nodeArray[i];
            PathDataNode start = startPathData[i];
            PathDataNode end = endPathData[i];
            if (result == null) {
                throw null;
            }
            // The type is taken from start, which canMorph has already matched against end.
            result.mType = start.mType;
            // Linear interpolation of each node's parameters between start and end.
            for (int j = 0; j < start.mParams.length; j++) {
                float[] resultParams = result.mParams;
                // For example, fraction 0.25 between 0 and 8 gives 2.
                resultParams[j] = (start.mParams[j] * (1.0f - fraction)) + (end.mParams[j] * fraction);
            }
        }
        // The same array comes back each call and is overwritten by the next frame, so callers
        // must copy anything they keep.
        return this.nodeArray;
    }
}
