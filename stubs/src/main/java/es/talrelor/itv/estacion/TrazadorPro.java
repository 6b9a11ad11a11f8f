/* Stand-in for the station program's tracer (the maker's station library): the handles of the COBOL files and the current inspector. */
package es.talrelor.itv.estacion;

import es.talrelor.cobol.ArchivoIndexado;
import es.talrelor.cobol.Enlazable;
import es.talrelor.cobol.it.*;
import es.talrelor.cobol.mq.*;
import es.talrelor.cobol.tv.*;

public interface TrazadorPro {

    /** The one handle of a file for the whole run. */
    <T extends ArchivoIndexado<?>> T getArchivo(Class<T> clase);

    /** A second handle on FITIV, with its own buffer and cursor. */
    FITIV getFITIV2();

    Enlazable getEnlacePercobol();

    Enlazable getEnlacePercobol2();

    String getActualCodInspector();

    void setActualCodInspector(String actualCodInspector);

    default FIT01I getFIT01I() { return getArchivo(FIT01I.class); }
    default FIT02 getFIT02() { return getArchivo(FIT02.class); }
    default FIT03 getFIT03() { return getArchivo(FIT03.class); }
    default FIT04 getFIT04() { return getArchivo(FIT04.class); }
    default FIT04A getFIT04A() { return getArchivo(FIT04A.class); }
    default FIT05 getFIT05() { return getArchivo(FIT05.class); }
    default FIT05C getFIT05C() { return getArchivo(FIT05C.class); }
    default FIT06 getFIT06() { return getArchivo(FIT06.class); }
    default FIT07 getFIT07() { return getArchivo(FIT07.class); }
    default FIT07C getFIT07C() { return getArchivo(FIT07C.class); }
    default FIT07H getFIT07H() { return getArchivo(FIT07H.class); }
    default FIT07J getFIT07J() { return getArchivo(FIT07J.class); }
    default FIT08 getFIT08() { return getArchivo(FIT08.class); }
    default FIT08A getFIT08A() { return getArchivo(FIT08A.class); }
    default FIT08C getFIT08C() { return getArchivo(FIT08C.class); }
    default FIT08DF getFIT08DF() { return getArchivo(FIT08DF.class); }
    default FIT08H getFIT08H() { return getArchivo(FIT08H.class); }
    default FIT08I getFIT08I() { return getArchivo(FIT08I.class); }
    default FIT08J getFIT08J() { return getArchivo(FIT08J.class); }
    default FIT08O getFIT08O() { return getArchivo(FIT08O.class); }
    default FIT08OO getFIT08OO() { return getArchivo(FIT08OO.class); }
    default FIT14 getFIT14() { return getArchivo(FIT14.class); }
    default FIT14C getFIT14C() { return getArchivo(FIT14C.class); }
    default FIT14DF getFIT14DF() { return getArchivo(FIT14DF.class); }
    default FIT16 getFIT16() { return getArchivo(FIT16.class); }
    default FIT17 getFIT17() { return getArchivo(FIT17.class); }
    default FIT21 getFIT21() { return getArchivo(FIT21.class); }
    default FIT24 getFIT24() { return getArchivo(FIT24.class); }
    default FIT47 getFIT47() { return getArchivo(FIT47.class); }
    default FITCALI getFITCALI() { return getArchivo(FITCALI.class); }
    default FITDAM getFITDAM() { return getArchivo(FITDAM.class); }
    default FITDM getFITDM() { return getArchivo(FITDM.class); }
    default FITEM getFITEM() { return getArchivo(FITEM.class); }
    default FITEURO getFITEURO() { return getArchivo(FITEURO.class); }
    default FITFAC getFITFAC() { return getArchivo(FITFAC.class); }
    default FITGRUDEF getFITGRUDEF() { return getArchivo(FITGRUDEF.class); }
    default FITGRUPAR getFITGRUPAR() { return getArchivo(FITGRUPAR.class); }
    default FITGS getFITGS() { return getArchivo(FITGS.class); }
    default FITIV getFITIV() { return getArchivo(FITIV.class); }
    default FITMMI getFITMMI() { return getArchivo(FITMMI.class); }
    default FITMMID getFITMMID() { return getArchivo(FITMMID.class); }
    default FITND getFITND() { return getArchivo(FITND.class); }
    default FITNDP getFITNDP() { return getArchivo(FITNDP.class); }
    default FITNDPO getFITNDPO() { return getArchivo(FITNDPO.class); }
    default FITOP getFITOP() { return getArchivo(FITOP.class); }
    default FITPAR getFITPAR() { return getArchivo(FITPAR.class); }
    default FITPOS getFITPOS() { return getArchivo(FITPOS.class); }
    default FITR6 getFITR6() { return getArchivo(FITR6.class); }
    default FITRV getFITRV() { return getArchivo(FITRV.class); }
    default FMQ01 getFMQ01() { return getArchivo(FMQ01.class); }
    default FMQ02F getFMQ02F() { return getArchivo(FMQ02F.class); }
    default FMQ03 getFMQ03() { return getArchivo(FMQ03.class); }
    default FMQ06 getFMQ06() { return getArchivo(FMQ06.class); }
    default FMQ33 getFMQ33() { return getArchivo(FMQ33.class); }
    default FMQ44 getFMQ44() { return getArchivo(FMQ44.class); }
    default FMQ44H getFMQ44H() { return getArchivo(FMQ44H.class); }
    default FTV04 getFTV04() { return getArchivo(FTV04.class); }
    default FTVOR getFTVOR() { return getArchivo(FTVOR.class); }
}
