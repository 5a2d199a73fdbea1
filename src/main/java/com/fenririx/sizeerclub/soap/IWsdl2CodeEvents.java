package com.fenririx.sizeerclub.soap;

/**
 * Interfejs zdarzeń
 */
public interface IWsdl2CodeEvents {
  /**
   * Zdarzenie generowane przed wysłaniem żądania
   */
  public void Wsdl2CodeStartedRequest();
  /**
   * Zdarzenie generowane po zakończeniu prawidłowym żądania
   * 
   * @param methodName Nazwa wywołanej metody
   * @param Data Dane zwrócone z serwisu
   */
  public void Wsdl2CodeFinished(String methodName, Object Data);
  /**
   * Zdarzenie generowane, gdy żądanie zakończy się wyjątkiem lub komunikatem SOAP Fault.
   * 
   * @param Ex obiekt wyjątku
   */
  public void Wsdl2CodeFinishedWithException(Exception Ex);
  /**
   * Zdarzenie generowane po zakończeniu żądania
   */
  public void Wsdl2CodeEndedRequest();
}
