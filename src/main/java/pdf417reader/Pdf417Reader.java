/*
 * Decodes a single PDF417 barcode from a binarized image using ZXing's detector and scanning
 * decoder. The detector supplies candidate symbols. For each set of corner points,
 * decodeDetectorResults runs PDF417ScanningDecoder, bounding the expected codeword width with
 * minDistance and maxDistance, and wraps the text, raw bytes and metadata in a Result. The public
 * decode keeps only the first result. No fields are held, so one instance can be reused across
 * calls.
 */
package pdf417reader;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;

import com.google.zxing.common.DecoderResult;

import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Pdf417Reader implements Reader {

    @Override
    public void reset() {
        // nothing needs to be reset
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
        // Delegates with null hints, so detection and decoding run with their own defaults.
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException, FormatException, ChecksumException {
        // Passing false asks the detector for one symbol only. When nothing usable comes back, the
        // caller gets NotFoundException rather than null.
        Result[] results = decodeDetectorResults(image, hints, false);
        if (results == null || results.length == 0 || results[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return results[0];
    }


    private static Result[] decodeDetectorResults(BinaryBitmap image,
                                                       Map<DecodeHintType,?> hints,
                                                       boolean multiple) throws NotFoundException, FormatException, ChecksumException {
        List<Result> results = new ArrayList<>();
        // Each entry of getPoints describes one detected symbol, and all of them are decoded from
        // the same bit matrix returned by getBits.
        PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);
        for (ResultPoint[] points : detectorResult.getPoints()) {
            // Points 4 to 7 are the corners handed to the decoder. In this method, points 0 to 3
            // are used only for the width bounds and as the result points.
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(), points[4],
                    points[5], points[6], points[7], minDistance(points), maxDistance(points));
            Result result = new Result(decoderResult.getText(),
                    decoderResult.getRawBytes(),
                    points,
                    BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            // getOther is cast, so the decoder must store a PDF417ResultMetadata or null there.
            // Null leaves the extra metadata key unset.
            PDF417ResultMetadata pdf417ResultMetadata = (PDF417ResultMetadata) decoderResult.getOther();
            if (pdf417ResultMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
            }
            results.add(result);
        }
        return results.toArray(new Result[results.size()]);
    }


    private static int maxDistance(ResultPoint[] points) {
        // Upper bound on codeword width. It is the largest horizontal gap between paired outer and
        // inner points on either side, for both the top and bottom pairs. Gaps on the 6/2 and 7/3
        // pairs are scaled by 17/18, so a gap of 36 counts as 34. A missing point contributes 0
        // and so never raises the maximum.
        return Math.max(Math.max(pointDistance(points[0], points[4]),
                pointDistance(points[6], points[2]) * 17 / 18),
                Math.max(pointDistance(points[1], points[5]),
                        pointDistance(points[7], points[3]) * 17 / 18));
    }


    private static int minDistance(ResultPoint[] points) {
        // Lower bound built from the same four point pairs and the same 17/18 scaling, keeping the
        // smallest gap instead of the largest.
        return Math.min(Math.min(minPointDistance(points[0], points[4]),
                minPointDistance(points[6], points[2]) * 17 / 18),
                Math.min(minPointDistance(points[1], points[5]),
                        minPointDistance(points[7], points[3]) * 17 / 18));
    }

    private static int minPointDistance(ResultPoint a, ResultPoint b) {
        // Only the x difference counts, truncated to int. A null point gives Integer.MAX_VALUE
        // rather than 0.
        return a == null || b == null ? Integer.MAX_VALUE : (int) Math.abs(a.getX() - b.getX());
    }

    private static int pointDistance(ResultPoint a, ResultPoint b) {
        // The same horizontal gap as minPointDistance, but a null point gives 0, which leaves the
        // maximum in maxDistance unchanged.
        return a == null || b == null ? 0 : (int) Math.abs(a.getX() - b.getX());
    }

}
