// Stand-in for PdfDocument of pdfium-android (com.github.barteksc), whose renderer needs a native library that this
// JVM cannot load: a plain stand-in holding the sizes of the pages that PdfiumCore read from the PDF's MediaBox entries.
package com.shockwave.pdfium;

import java.util.List;

public class PdfDocument {
    final List<int[]> pageSizes;

    PdfDocument(List<int[]> pageSizes) {
        this.pageSizes = pageSizes;
    }
}
