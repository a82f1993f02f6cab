package c.t.a.a;

import android.animation.TypeEvaluator;

/**
 * Blends two arrays of path nodes, node by node, for animated path morphing.
 */
public class c_2 implements TypeEvaluator<c.h.f.c_2[]> {
    public c.h.f.c_2[] a_4;

    @Override
    public c.h.f.c_2[] evaluate(float fraction, c.h.f.c_2[] startPathData, c.h.f.c_2[] endPathData) {
        // Mismatched start and end arrays are rejected before anything is written.
        if (!b.a.a.a.a.e(startPathData, endPathData)) {
            throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
        }
        // The result array is reused across frames and rebuilt from start only when the check
        // fails.
        if (!b.a.a.a.a.e(this.a_4, startPathData)) {
            this.a_4 = b.a.a.a.a.z(startPathData);
        }
        for (int i = 0; i < startPathData.length; i++) {
            c.h.f.c_2 result = this.a_4[i];
            c.h.f.c_2 start = startPathData[i];
            c.h.f.c_2 end = endPathData[i];
            if (result == null) {
                throw null;
            }
            result.a_4 = start.a_4;
            // Linear interpolation of each node's parameters between start and end.
            for (int j = 0; j < start.b_4.length; j++) {
                float[] resultParams = result.b_4;
                // For example, fraction 0.25 between 0 and 8 gives 2.
                resultParams[j] = (start.b_4[j] * (1.0f - fraction)) + (end.b_4[j] * fraction);
            }
        }
        // The same array comes back each call and is overwritten by the next frame, so callers
        // must copy anything they keep.
        return this.a_4;
    }
}
