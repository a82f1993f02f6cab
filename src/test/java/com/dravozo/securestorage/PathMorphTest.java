/*
 * Checks that PathDataEvaluator blends matching path nodes linearly and reuses one result array
 * across calls. Worked example: at 0.25, M0,0 to M8,8 gives 0 + 0.25 * 8 = 2 for each coordinate,
 * and L0,8 to L8,0 gives (2, 8 - 2 = 6).
 */
package com.dravozo.securestorage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import androidx.core.graphics.PathParser;
import androidx.core.graphics.PathParser.PathDataNode;

import app.animation.PathDataEvaluator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 13: blending two path node arrays.
 */
@RunWith(RobolectricTestRunner.class)
public class PathMorphTest {

    @Test
    public void blendsCompatibleNodesIntoOneReusedArray() {
        PathDataEvaluator evaluator = new PathDataEvaluator();
        PathDataNode[] from = PathParser.createNodesFromPathData("M0,0 L0,8");
        PathDataNode[] to = PathParser.createNodesFromPathData("M8,8 L8,0");
        PathDataNode[] result = evaluator.evaluate(0.25f, from, to);
        assertArrayEquals(new float[]{2, 2}, result[0].mParams, 0f);
        assertArrayEquals(new float[]{2, 6}, result[1].mParams, 0f);
        // The second call returns the same array, overwritten with the end values, so a result
        // held from an earlier call changes too.
        assertSame(result, evaluator.evaluate(1f, from, to));
        assertArrayEquals(new float[]{8, 0}, result[1].mParams, 0f);
    }

    @Test
    public void refusesIncompatibleNodes() {
        PathDataNode[] line = PathParser.createNodesFromPathData("M0,0 L8,8");
        // A line command against a curve command cannot be blended, which must raise
        // IllegalArgumentException.
        PathDataNode[] curve = PathParser.createNodesFromPathData("M0,0 C1,1 2,2 8,8");
        assertThrows(IllegalArgumentException.class, () -> new PathDataEvaluator().evaluate(0.5f, line, curve));
    }
}
