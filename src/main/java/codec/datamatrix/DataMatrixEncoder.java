package codec.datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import java.util.Map;

/**
 * This object renders a Data Matrix code as a bit matrix.
 */
public final class DataMatrixEncoder implements Writer {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    return encode(contents, format, width, height, null);
  }
  
  /* (non-Javadoc)
   * @see com.google.zxing.Writer#encode(java.lang.String, com.google.zxing.BarcodeFormat, int, int, java.util.Map)
   */
  @Override
  public BitMatrix encode(String contents, 
                                        BarcodeFormat format,
                                        int width, 
                                        int height,
                                        Map<EncodeHintType,?> hints) {
    // A null contents fails here with NullPointerException from isEmpty, before the format check
    // runs.
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.DATA_MATRIX) {
      throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
    }

    // Zero is accepted, and scaleToBitMatrix then returns the unscaled symbol, since a zero
    // dimension is below the module count.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException(
          "Requested dimensions can't be negative: " + width + 'x' + height);
    }

    // Try to get force shape & min / max size
    SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
    Dimension minSize = null;
    Dimension maxSize = null;
    if (hints != null) {
      // Hint values are cast without type checks, so a value of the wrong type throws
      // ClassCastException here.
      SymbolShapeHint requestedShape =
          (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
      if (requestedShape != null) {
        shape = requestedShape;
      }
      Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
      if (requestedMinSize != null) {
        minSize = requestedMinSize;
      }
      Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
      if (requestedMaxSize != null) {
        maxSize = requestedMaxSize;
      }
    }

    //1. step: Data encodation
    String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);

    // Symbol selection depends on the length of the encoded string, so it must follow step 1; both
    // steps get the same shape and size limits.
    SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);

    //2. step: ECC generation
    String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);

    //3. step: Module placement in Matrix
    DefaultPlacement placement = 
      new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
    // Runs before layoutSymbol, which reads the placement only through placement.getBit.
    placement.place();

    //4. step: low-level encoding
    return layoutSymbol(placement, symbolInfo, width, height);
  }

  /**
   * Encode the given symbol info to a bit matrix.
   * 
   * @param placement  The DataMatrix placement.
   * @param symbolInfo The symbol info to encode.
   * @return The bit matrix generated.
   */
  private static BitMatrix layoutSymbol(DefaultPlacement placement, SymbolInfo symbolInfo, int width, int height) {
    // The loops below write getSymbolDataWidth() columns plus two per block of matrixWidth, and
    // getSymbolDataHeight() rows plus two per block of matrixHeight; those totals must match
    // getSymbolWidth() and getSymbolHeight().
    ByteMatrix matrix = 
        new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

      int matrixY = 0;

      for (int y = 0; y < symbolInfo.getSymbolDataHeight(); ++y) {
        // Fill the top edge with alternate 0 / 1
        int matrixX;
        // Each band of matrixHeight placement rows gets one extra row above it and one below, so matrixY runs
        // ahead of y.
        if ((y % symbolInfo.matrixHeight) == 0) {
          matrixX = 0;
          for (int x = 0; x < symbolInfo.getSymbolWidth(); ++x) {
            matrix.set(matrixX, matrixY, (x % 2) == 0);
            matrixX++;
          }
          matrixY++;
        }
        matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolDataWidth(); ++x) {
          // Fill the left edge with full 1
          if ((x % symbolInfo.matrixWidth) == 0) {
            matrix.set(matrixX, matrixY, true);
            matrixX++;
          }
          matrix.set(matrixX, matrixY, placement.getBit(x, y));
          matrixX++;
          // Fill the right edge with alternate 0 / 1
          if ((x % symbolInfo.matrixWidth) == (symbolInfo.matrixWidth - 1)) {
            matrix.set(matrixX, matrixY, (y % 2) == 0);
            matrixX++;
          }
        }
        matrixY++;
        // Fill the bottom edge with full 1
        if ((y % symbolInfo.matrixHeight) == (symbolInfo.matrixHeight - 1)) {
          matrixX = 0;
          for (int x = 0; x < symbolInfo.getSymbolWidth(); ++x) {
            matrix.set(matrixX, matrixY, true);
            matrixX++;
          }
          matrixY++;
        }
      }
    return scaleToBitMatrix(matrix, width, height);
  }

  /**
   * Takes a module matrix and creates the corresponding bit matrix, scaling the size appropriately.
   */
  private static BitMatrix scaleToBitMatrix(
      ByteMatrix matrix, int width, int height) {
    int sourceWidth = matrix.getWidth();
    int sourceHeight = matrix.getHeight();
    int maxWidth = Math.max(width, sourceWidth);
    int maxHeight = Math.max(height, sourceHeight);
    // Integer division keeps the scale uniform. For example, 12x12 modules in a 100x50 request
    // give factors 8 and 4, so factor 4, a 48x48 image, and offsets 26 and 1.
    int maxFactorX = maxWidth / sourceWidth;
    int maxFactorY = maxHeight / sourceHeight;
    int factor = Math.min(maxFactorX, maxFactorY);
    int tempWidth = sourceWidth * factor;
    int xOffset = (maxWidth - tempWidth) / 2;
    int tempHeight = sourceHeight * factor;
    int yOffset = (maxHeight - tempHeight) / 2;
    BitMatrix output;

    // This is true only when a requested dimension is below the module count, which forces factor
    // 1. The request is then ignored and the output is the bare module size with no margin.
    if ((height < tempHeight) || (width < tempWidth)) {
      output = new BitMatrix(sourceWidth, sourceHeight);
      xOffset = 0;
      yOffset = 0;
    } else {
    	output = new BitMatrix(width, height);
    }
    output.clear();

    int outputY = yOffset;
    for (int y = 0; y < sourceHeight; ++y) {
      // Write the contents of this row of the barcode
      int outputX = xOffset;
      for (int x = 0; x < sourceWidth; ++x) {
        if (matrix.get(x, y) == 1) {
          output.setRegion(outputX, outputY, factor, factor);
        }
        // Each source module advances factor output pixels, so the centering offsets hold across
        // the whole row.
        outputX += factor;
      }
      outputY += factor;
    }

    return output;
  }

}
