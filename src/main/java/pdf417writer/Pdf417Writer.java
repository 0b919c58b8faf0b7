/*
 * Renders text as a PDF417 BitMatrix through ZXing's PDF417 encoder. encode copies optional hints
 * into the encoder, plus a margin and an error correction level. encodeMatrix then builds the
 * symbol, turns it to match the requested shape and scales it by the largest whole factor that
 * fits. toBitMatrix copies the result into a BitMatrix with a quiet margin, and rotate90 turns the
 * matrix when orientation must change. The class keeps no state between calls.
 */
package pdf417writer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements Writer {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents,
                                 BarcodeFormat format,
                                 int width,
                                 int height,
                                 Map<EncodeHintType,?> hints) throws WriterException {

        // Any other format raises IllegalArgumentException, not WriterException.
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

        PDF417 encoder = new PDF417();
        // Defaults used when the matching hint is absent: a 30-pixel margin on every side and
        // error correction level 2.
        int margin = 30;
        int errorCorrectionLevel = 2;

        if (hints != null) {
            // Each hint value is cast to its expected type, so a value of another type throws
            // ClassCastException.
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                encoder.setCompact((Boolean) hints.get(EncodeHintType.PDF417_COMPACT));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                encoder.setCompaction((Compaction) hints.get(EncodeHintType.PDF417_COMPACTION));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                // setDimensions takes max before min, first for columns and then for rows.
                encoder.setDimensions(dimensions.getMaxCols(),
                        dimensions.getMinCols(),
                        dimensions.getMaxRows(),
                        dimensions.getMinRows());
            }

            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // Any Number is accepted and truncated by intValue, so 2.9 becomes 2.
                margin = ((Number) hints.get(EncodeHintType.MARGIN)).intValue();
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel = ((Number) hints.get(EncodeHintType.ERROR_CORRECTION)).intValue();
            }
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                // Charset.forName throws for an unknown or unsupported charset name.
                encoder.setEncoding(Charset.forName((String) hints.get(EncodeHintType.CHARACTER_SET)));
            }
        }

        return encodeMatrix(encoder, contents, errorCorrectionLevel, width, height, margin);
    }

    private static BitMatrix encodeMatrix(PDF417 encoder,
                                               String contents,
                                               int errorCorrectionLevel,
                                               int width,
                                               int height,
                                               int margin) throws WriterException {
        encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
        // Base matrix in which each module is one pixel wide and four rows tall.
        byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        boolean autoRotate = false;

        // rotate when the barcode's orientation does not match the requested area
        if (originalScale[0].length < originalScale.length ^ height > width) {
            // For example, a matrix 100 wide and 40 tall requested as 200 by 400 gives false XOR
            // true, which is true, so it is turned.
            originalScale = rotate90(originalScale);
            autoRotate = true;
        }
        // Integer division, so a request smaller than the base matrix yields a scale of 0.
        int scaleX = width / originalScale[0].length;
        int scaleY = height / originalScale.length;
        // Taking the smaller factor keeps both axes inside the request. A 120 by 48 matrix in a
        // 400 by 200 area gives factors 3 and 4, so the scale is 3.
        int scale = scaleX < scaleY ? scaleX : scaleY;
        // Scales of 0 or 1 fall through to the base matrix, so the output is never under one pixel
        // per module and can exceed the requested size.
        if (scale > 1) {
            byte[][] scaledMatrix =
                    encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
            if (autoRotate) {
                scaledMatrix = rotate90(scaledMatrix);
            }
            return toBitMatrix(scaledMatrix, margin);
        }
        return toBitMatrix(originalScale, margin);
    }

    private static BitMatrix toBitMatrix(byte[][] input, int margin) {
        int width = input[0].length;
        int height = input.length;
        // The margin is added on both sides of each axis.
        int outputWidth = width + 2 * margin;
        int outputHeight = height + 2 * margin;

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);
        output.clear();
        // Rows are written bottom-up. With height 10 and margin 30 the output is 70 tall, input
        // row 0 lands on y 39 and row 9 on y 30.
        for (int inputY = 0, outputY = output.getHeight() - margin - 1; inputY < height; inputY++, outputY--) {
            for (int x = 0; x < width; x++) {
                // Only cells equal to 1 are set; every other value leaves the pixel clear.
                if (input[inputY][x] == 1) {
                    output.set(x + margin, outputY);
                }
            }
        }
        return output;
    }

    private static byte[][] rotate90(byte[][] input) {
        // The dimensions are swapped, so the output has one row per input column.
        byte[][] output = new byte[input[0].length][input.length];
        for (int y = 0; y < input.length; y++) {
            int outputX = output[0].length - y - 1;
            for (int x = 0; x < input[0].length; x++) {
                // Input cell (y, x) goes to row x, column input height minus 1 minus y. In a 2 by
                // 3 input, cell [0][0] moves to [0][1].
                output[x][outputX] = input[y][x];
            }
        }
        return output;
    }

}
