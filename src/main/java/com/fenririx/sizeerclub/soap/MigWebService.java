/*
 * Calls three operations of a SOAP 1.1 web service through ksoap2 and turns each reply into a
 * typed DTO. Each call method builds a fresh envelope and request and registers usersWSDTO for the
 * "user" element. It then opens an HttpTransportSE on the shared url and timeOut fields and posts
 * with an operation-specific SOAPAction, adding HTTP headers when a list is given. The first child
 * of the reply body is wrapped in contactSimpleDataDTO or itemBaseDataWithStockDTO. A SOAP fault,
 * an empty reply or any thrown exception yields null, and faults and exceptions are passed to the
 * optional eventHandler.
 */
package com.fenririx.sizeerclub.soap;

import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Proxy klasa usługi sieciowej - klient domyślny
 */
public class MigWebService {
    /**
     * Optional listener for failures. When it is null, fault replies are dropped silently and
     * exceptions are only printed, so callers see nothing but a null result. The call methods here
     * invoke only Wsdl2CodeFinishedWithException on it.
     */
    public IWsdl2CodeEvents eventHandler;

    public MigWebService() {
    }

    /**
     * Wires a listener that is told about each fault reply and each exception raised by the call
     * methods.
     */
    public MigWebService(IWsdl2CodeEvents eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * Read when each call builds its transport, so changing it affects only calls made afterwards.
     */
    public String url = "http://middleware.example:8080/MigWebService/MigWebService?WSDL";
    /**
     * Timeout handed to HttpTransportSE, which takes milliseconds, so 50000 allows 50 seconds.
     */
    public int timeOut = 50000;


    /**
     * Looks up a contact by card number plus a search string, which is sent under the element name
     * "phone". Returns null on a fault, on an empty reply or on any exception. A non-null headers
     * list is sent as extra HTTP headers.
     */
    public contactSimpleDataDTO getContactByCardNoPhone(usersWSDTO user, String cardNo,
                                                        String searchStr, List<HeaderProperty> headers) {
        //Create request
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // implicitTypes true leaves xsi:type attributes off the written elements.
        envelope.implicitTypes = true;
        envelope.dotNet = false;
        SoapObject request = new SoapObject("http://webmoduleuser.mig.pl/", "getContactByCardNoPhone");
        // Registers usersWSDTO against the "user" element in this namespace, so the serializer
        // knows its type when writing the user argument.
        envelope.addMapping("http://webmoduleuser.mig.pl/", "user", new usersWSDTO().getClass());//Proxy Class
        //Property which holds input parameters
        request.addProperty("user", user);
        // Properties are written in the order they are added, under these element names.
        request.addProperty("card", cardNo);
        request.addProperty("phone", searchStr);
        //Assign it as part of the envelope
        envelope.setOutputSoapObject(request);
        // A new transport per call picks up the current url and timeOut; debug makes it keep the
        // raw request and response text.
        HttpTransportSE transport = new HttpTransportSE(url, timeOut);
        transport.debug = true;
        //Make Call
        try {
            // Headers are sent only when a list is passed; the SOAPAction string is fixed for this
            // operation.
            if (headers != null) {
                transport.call("http://webmoduleuser.mig.pl/MigWebService/getContactByCardNoPhoneRequest", envelope, headers);
            } else {
                transport.call("http://webmoduleuser.mig.pl/MigWebService/getContactByCardNoPhoneRequest", envelope);
            }
            // bodyIn holds the parsed reply body: a SoapFault when the service returned a fault,
            // otherwise the response element as a SoapObject.
            Object retObj = envelope.bodyIn;
            if (retObj instanceof SoapFault) {
                SoapFault fault = (SoapFault) retObj;
                // The fault text becomes the message of a plain Exception, so listeners get one
                // failure type; the method then falls through to return null.
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null) {
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
                }
            } else {
                // A body that is not a SoapObject throws ClassCastException here, and the catch
                // below reports it like any other failure.
                SoapObject result = (SoapObject) retObj;
                // The contact is the first child of the response element; with no children the
                // method returns null without notifying the listener.
                if (result.getPropertyCount() > 0) {
                    SoapObject root = (SoapObject) result.getProperty(0);
                    return new contactSimpleDataDTO(root);
                }
            }
        } catch (Exception e) {
            // Parse errors thrown by the DTO constructor also land here, because it runs inside
            // the try.
            if (eventHandler != null) {
                eventHandler.Wsdl2CodeFinishedWithException(e);
            }
            e.printStackTrace();
        }

        // The fault, empty-reply and exception outcomes all return null, so only the listener can
        // tell them apart.
        return null;
    }

    /**
     * Same flow as getContactByCardNoPhone, but the search string is sent as "eMail", and the
     * operation name and SOAPAction are those of the email lookup.
     */
    public contactSimpleDataDTO getContactByCardNoEmail(usersWSDTO user, String cardNo,
                                                        String searchStr, List<HeaderProperty> headers) {
        //Create request
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = false;
        SoapObject request = new SoapObject("http://webmoduleuser.mig.pl/", "getContactByCardNoEmail");
        envelope.addMapping("http://webmoduleuser.mig.pl/", "user", new usersWSDTO().getClass());//Proxy Class
        //Property which holds input parameters
        request.addProperty("user", user);
        request.addProperty("card", cardNo);
        request.addProperty("eMail", searchStr);
        //Assign it as part of the envelope
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(url, timeOut);
        //Make Call
        try {
            if (headers != null) {
                transport.call("http://webmoduleuser.mig.pl/MigWebService/getContactByCardNoEmailRequest", envelope, headers);
            } else {
                transport.call("http://webmoduleuser.mig.pl/MigWebService/getContactByCardNoEmailRequest", envelope);
            }
            Object retObj = envelope.bodyIn;
            if (retObj instanceof SoapFault) {
                SoapFault fault = (SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null) {
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
                }
            } else {
                SoapObject result = (SoapObject) retObj;
                if (result.getPropertyCount() > 0) {
                    SoapObject root = (SoapObject) result.getProperty(0);
                    return new contactSimpleDataDTO(root);
                }
            }
        } catch (Exception e) {
            if (eventHandler != null) {
                eventHandler.Wsdl2CodeFinishedWithException(e);
            }
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Convenience overload that sends no extra HTTP headers.
     */
    public itemBaseDataWithStockDTO getStockQuantityItemInLocationWithCard(usersWSDTO user, String itemNo,
                                                                            String location, String cardNo) {
        return getStockQuantityItemInLocationWithCard(user, itemNo, location, cardNo, null);
    }

    /**
     * Asks for an item's stock in a location, with the card number sent as cardNo. The first child
     * of the reply becomes an itemBaseDataWithStockDTO, and failures return null as in the contact
     * lookups.
     */
    public itemBaseDataWithStockDTO getStockQuantityItemInLocationWithCard(usersWSDTO user, String itemNo,
                                                                           String location, String cardNo, List<HeaderProperty> headers) {
        //Create request
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = false;
        SoapObject request = new SoapObject("http://webmoduleuser.mig.pl/", "getStockQuantityItemInLocationWithCard");
        envelope.addMapping("http://webmoduleuser.mig.pl/", "user", new usersWSDTO().getClass());//Proxy Class
        //Property which holds input parameters
        request.addProperty("user", user);
        request.addProperty("itemNo", itemNo);
        request.addProperty("location", location);
        request.addProperty("cardNo", cardNo);
        //Assign it as part of the envelope
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(url, timeOut);
        //Make Call
        try {
            if (headers != null) {
                transport.call("http://webmoduleuser.mig.pl/MigWebService/getStockQuantityItemInLocationWithCardRequest", envelope, headers);
            } else {
                transport.call("http://webmoduleuser.mig.pl/MigWebService/getStockQuantityItemInLocationWithCardRequest", envelope);
            }
            Object retObj = envelope.bodyIn;
            if (retObj instanceof SoapFault) {
                SoapFault fault = (SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null) {
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
                }
            } else {
                SoapObject result = (SoapObject) retObj;
                if (result.getPropertyCount() > 0) {
                    SoapObject root = (SoapObject) result.getProperty(0);
                    return new itemBaseDataWithStockDTO(root);
                }
            }
        } catch (Exception e) {
            if (eventHandler != null) {
                eventHandler.Wsdl2CodeFinishedWithException(e);
            }
            e.printStackTrace();
        }

        return null;
    }

}
