/*
 * Sends speech to a cloud recognition backend and relays the outcome to a SpeechListener. With no
 * encoder, run sends the stored text in one GET; otherwise it POSTs a START chunk, Speex-encodes
 * and writes each chunk drained from audioQueue, and ends with an END or CANCEL chunk.
 * closeConnection then parses the JSON reply into a SpeechResponse, while failures go through
 * abortConnection. Each listener event runs as a notifier Runnable on a single-thread executor
 * that is shut down when the connection closes. The flags speechEnded and speechErrored, set by
 * the callbacks, steer the streaming loop and choose the final chunk.
 */
package com.fenvovel.speech.dsr;

import com.google.protobuf.ByteString;
import com.fenvovel.app.android.jni.NativeSpeexCoder;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.speech.SpeechListener;
import com.fenvovel.speech.encoder.SpeexEncoderHandle;
import com.fenvovel.speech.proto.DSRContextInput;
import com.fenvovel.speech.proto.DSRListContextInput;
import com.fenvovel.speech.proto.SpeechRecognitionRequest;
import com.fenvovel.speech.proto.SpeechRecognitionRequest.ChunkType;
import com.fenvovel.speech.vo.ListItemInputHolder;
import com.fenvovel.speech.vo.SpeechResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class CloudRecognizer implements SpeechListener, Runnable
{
	private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * A single worker thread, so listener events run one at a time in submission order;
     * closeConnection and abortConnection shut it down.
     */
    private final ExecutorService executor;
    /**
     * Unbounded hand-off from enqueueAudio and flushBuffer to the streaming loop in
     * streamRecognize, which polls it every 100 ms.
     */
    private final LinkedBlockingQueue<byte[]> audioQueue;
    /**
     * Receives every event; package-private because the notifier classes call it directly from
     * their run methods.
     */
    final SpeechListener listener;
    private final SpeechConnection connection;
    private final ServiceContext serviceContext;
    private final LatLon location;
    /**
     * streamRecognize multiplies it by 10 and compares the result against elapsed wall-clock
     * milliseconds; the text constructor sets it to zero, and the GET path never reads it.
     */
    private final long recognitionTimeout;

    /**
     * Null selects the plain-text GET path in run; non-null selects audio streaming.
     */
    private final SpeexEncoderHandle encoderHolder;

    /**
     * Holds 640 bytes after resetBuffer; bufferedBytes counts how many of them hold staged audio.
     */
    byte[] buffer;
    int bufferedBytes;

    /**
     * Grows with every writeAudio call, successful or not, and is never reset in this class.
     */
    private int writeRetryCount;
    /**
     * Counts closeConnection attempts and is cleared only after the third failure.
     */
    private int closeRetryCount;

    private int totalAudioSize;
    /**
     * Set by onSpeechEnd, onTimeout, onCancel and onStop; once true, the streaming loop exits and
     * writeAudio does nothing.
     */
    private boolean speechErrored;
    /**
     * Set only by onListening; it selects the END chunk over CANCEL and makes closeConnection read
     * the response.
     */
    private boolean speechEnded;

    private String text = "";
    private String locale = "";
    private String serviceProviders = "";
    private String nluDomains = "";
    /**
     * Stays null unless a constructor received a non-empty list; sendHeaders sends it as JSON only
     * when it is set.
     */
    private DSRContextInput contextInput;

    /**
     * Makes executor shutdown and the check-then-submit in submitCallback mutually exclusive.
     */
    private final Object lock = new Object();
	
	/**
	 * Streaming constructor: text stays empty, and a null or empty locale, serviceProviders or
	 * nluDomains keeps the empty string assigned above.
	 */
	public CloudRecognizer(ServiceContext serviceContext, LatLon location, SpeexEncoderHandle encoderHolder, long recognitionTimeout, SpeechListener listener, 
			SpeechConnection connection, List<ListItemInputHolder> listItems, String locale, String serviceProviders, String nluDomains)
	{
	    this.executor = Executors.newFixedThreadPool(1);
	    this.audioQueue = new LinkedBlockingQueue<byte[]>();
	    this.text = "";
	    this.locale = "";
	    this.serviceProviders = "";
	    this.nluDomains = "";
	    this.serviceContext = serviceContext;
	    this.recognitionTimeout = recognitionTimeout;
	    this.listener = listener;
	    this.encoderHolder = encoderHolder;
	    this.connection = connection;
	    this.location = location;
	    if(null != listItems && 0 != listItems.size()){
	    	this.contextInput = buildContextInput(listItems);
	    }
	    
	    if(null != locale && !locale.isEmpty()){
	    	this.locale = locale;
	    }
	    
	    if(null != serviceProviders && !serviceProviders.isEmpty()){
	    	this.serviceProviders = serviceProviders;
	    }
	    
	    if(null != nluDomains && !nluDomains.isEmpty()){
	    	this.nluDomains = nluDomains;
	    }
	}

	/**
	 * Plain-text constructor: with no encoder, run takes the GET path, and serviceProviders stays
	 * empty, so sendHeaders adds no providers header.
	 */
	public CloudRecognizer(ServiceContext serviceContext, LatLon location, SpeechListener listener, 
			SpeechConnection connection, List<ListItemInputHolder> listItems, String text, String locale, String nluDomains)
	{
	    this.executor = Executors.newFixedThreadPool(1);
	    this.audioQueue = new LinkedBlockingQueue<byte[]>();
	    this.text = "";
	    this.locale = "";
	    this.serviceProviders = "";
	    this.nluDomains = "";
	    this.serviceContext = serviceContext;
	    this.recognitionTimeout = 0L;
	    this.listener = listener;
	    this.encoderHolder = null;
	    this.connection = connection;
	    this.location = location;
	    this.text = text;
	    if(null != listItems && 0 != listItems.size()){
	    	this.contextInput = buildContextInput(listItems);
	    }

	    if(null != locale && !locale.isEmpty()){
	    	this.locale = locale;
	    }
	    if(null != locale && !locale.isEmpty()){
	    	this.locale = locale;
	    }
	    if(null != nluDomains && !nluDomains.isEmpty()){
	    	this.nluDomains = nluDomains;
	    }
	}

	/**
	 * Adds every list item to the visual context and leaves the audio context empty; the
	 * constructors pass only non-null, non-empty lists.
	 */
	private static DSRContextInput buildContextInput(List<ListItemInputHolder> items){
	    DSRListContextInput.Builder visualBuilder = DSRListContextInput.newBuilder();
	    if(items != null) {
	        Iterator<ListItemInputHolder> iterator = items.iterator();

	        while(iterator.hasNext()) {
	            ListItemInputHolder holder = iterator.next();
	            visualBuilder.addList(holder.listItemInput);
	        }
	    }

	    // The audio builder holds no items but is still set on the result.
	    DSRListContextInput.Builder audioBuilder = DSRListContextInput.newBuilder();
	    return DSRContextInput.newBuilder().setDsrVisualContextInput(visualBuilder).setDsrAudioContextInput(audioBuilder).build();
	}

	/**
	 * Queues the staged buffer only if some bytes are staged, zeroing its trailing positions
	 * first; the array itself is queued, not a copy, so resetBuffer allocates a new one rather
	 * than clearing it.
	 */
	public final void flushBuffer() {
	    if(this.bufferedBytes > 0) {
	        for(int index = this.bufferedBytes + 1; index < this.buffer.length; ++index) {
	            this.buffer[index] = 0;
	        }

	        this.enqueueAudio(this.buffer);
	    }

	}

	@Override
	public final void run() {
	    String userId = this.serviceContext.userContext.userId;
	    double lat = this.location.lat;
	    double lon = this.location.lon;
	    String baseUrl = SpeechRecorder.getConfig().getProperty("service.speech.cloud.recognition.url");
	    // Without an encoder the text is recognized in one plain GET request; otherwise audio is streamed.
	    if(null == this.encoderHolder) {	    	
	        this.onStart();
	        String encodedText = CloudRecognizer.this.urlEncode(CloudRecognizer.this.text);
	        // The text is URL-encoded, but userId and locale are appended as they are.
	        StringBuilder urlBuilder = (new StringBuilder()).append(baseUrl).append("/plaintext?userId=").append(userId).append("&text=").append(encodedText).append("&locale=").append(CloudRecognizer.this.locale);
	        // Coordinates are added only when both are non-zero: lat 0.0 with lon 13.4 sends
	        // neither.
	        if(lat != 0.0D && lon != 0.0D) {
	        	urlBuilder.append("&lat=").append(lat).append("&lon=").append(lon);
	        }
	        
	        CloudRecognizer.this.connection.setUrl(urlBuilder.toString());
	        CloudRecognizer.this.connection.configureGet();
	        CloudRecognizer.this.sendHeaders();
	        
		        try {
		            CloudRecognizer.this.connection.connect();
		            // onListening sets speechEnded, which closeConnection checks before it reads
		            // the response body; without it the reply would be ignored.
		            CloudRecognizer.this.onListening();
		            CloudRecognizer.this.closeConnection();
		        } catch (IOException e) {
		            SpeechRecorder.log(CloudRecognizer.this.getClass(), LogPriority.error, "DSR: couldn't open GET connection to backend.", e);
		            // The network-error notifier is queued before abortConnection shuts the
		            // executor, so it still runs.
		            CloudRecognizer.this.onTimeout();
		            CloudRecognizer.this.abortConnection();
		        }
	    
	    } else {
	        CloudRecognizer.this.streamRecognize(userId, lat, lon, baseUrl);
	    }
	}

	/**
	 * Writes each queued chunk as it arrives until speech ends, an error flag is set, or the time
	 * limit passes.
	 */
	private void streamRecognize(String userId, double lat, double lon, String baseUrl){
	    SpeexEncoderHandle encoder = CloudRecognizer.this.encoderHolder;
	    // The native coder is initialized once per process through its static flag, but each
	    // session creates its own encoder handle.
	    if(!NativeSpeexCoder.isInit){
	        NativeSpeexCoder.init(16000);
	    }

	    encoder.encoderHandle = NativeSpeexCoder.createEncoder();
	    StringBuilder urlBuilder = (new StringBuilder()).append(baseUrl).append("/streaming/json?userId=").append(userId).append("&locale=").append(CloudRecognizer.this.locale);
	    if(lat != 0.0D && lon != 0.0D) {
	    	urlBuilder.append("&lat=").append(lat).append("&lon=").append(lon);
	    }

	    CloudRecognizer.this.connection.setUrl(urlBuilder.toString());
	    	
	    try {
	        CloudRecognizer.this.connection.configurePost();
	        CloudRecognizer.this.sendHeaders();

        	// A failed START write is only logged; the method still connects and streams.
        	try{
	            CloudRecognizer.this.connection.openOutputStream();
	            byte[] startChunk = CloudRecognizer.frameRequest(SpeechRecognitionRequest.newBuilder().setType(ChunkType.START).build());
	            if(CloudRecognizer.this.connection.isOutputOpen()){
	                CloudRecognizer.this.connection.writeBody(startChunk, false);
	            }
        	} catch(IOException e) {
	            SpeechRecorder.log(CloudRecognizer.this.getClass(), LogPriority.error, "DSR: couldn't write audio to backend", e);
	        }

	        CloudRecognizer.this.connection.connect();		        

	        // The limit is ten times recognitionTimeout in ms: a value of 500 gives 5000 ms,
	        // checked once per loop pass.
	        long timeout = 10L * CloudRecognizer.this.recognitionTimeout;
	        long startTime = System.currentTimeMillis();

	        while(!CloudRecognizer.this.speechErrored){			
	           	if (System.currentTimeMillis() - startTime >= timeout){
	           	    break;
	           	}
	           	
	            // Waits at most 100 ms, so the loop rechecks the flags and the deadline even when
	            // no audio arrives.
	            byte[] chunk = CloudRecognizer.this.audioQueue.poll(100L, TimeUnit.MILLISECONDS);
	            if (chunk != null){
	            	CloudRecognizer.this.writeAudio(chunk);
	                continue;
	            }
	            
	            // An empty poll before speechEnded just waits again; only an empty queue after
	            // speechEnded ends the loop normally.
	            if (!CloudRecognizer.this.speechEnded){
	            	continue;
	            }
	  
	            SpeechRecorder.log(CloudRecognizer.this.getClass(), LogPriority.debug, "DSR: No more data.");
	            // With the output already closed, onSpeechEnd sets speechErrored and queues the
	            // error event, and the final chunk write below is skipped.
	            if (!CloudRecognizer.this.connection.isOutputOpen()){
	            	CloudRecognizer.this.onSpeechEnd();
	            }
	            
	            break;
	
	        }

	        // END is sent whenever speechEnded is set, even if an error flag stopped the loop; a
	        // timeout without it sends CANCEL.
	        ChunkType chunkType;
	        if(CloudRecognizer.this.speechEnded) {
	            chunkType = ChunkType.END;
	        } else {
	            chunkType = ChunkType.CANCEL;
	        }

	        byte[] endChunk = CloudRecognizer.frameRequest(SpeechRecognitionRequest.newBuilder().setType(chunkType).build());
	        if(CloudRecognizer.this.connection.isOutputOpen()) {
	            CloudRecognizer.this.connection.writeBody(endChunk, true);
	        }

	        CloudRecognizer.this.closeConnection();        
	    } catch (IOException e) {
	        SpeechRecorder.log(CloudRecognizer.this.getClass(), LogPriority.error, "DSR: couldn't send end or cancel chunk.", e);
	        CloudRecognizer.this.onTimeout();
	        CloudRecognizer.this.abortConnection();
	    } catch (InterruptedException e) {
	        SpeechRecorder.log(CloudRecognizer.this.getClass(), LogPriority.warn, "DSR: RecorderOutputStream interrupted.", e);
	        CloudRecognizer.this.onCancel();
	        CloudRecognizer.this.abortConnection();
	        Thread.currentThread().interrupt();
	    } finally {
	        SpeechRecorder.log(CloudRecognizer.this.getClass(), LogPriority.debug, "DSR: RecorderOutputStream-Thread stop.");
	    }

	}

	/**
	 * Each callback logs, may set a flag, and queues a notifier, so listener methods run later on
	 * the executor thread, not on the caller's thread.
	 */
	@Override
	public final void onStart() {
	    SpeechRecorder.log(CloudRecognizer.this.getClass(), LogPriority.debug, "DSR: onSpeechStart");
	    CloudRecognizer.this.submitCallback(new SpeechStartNotifier(CloudRecognizer.this));
	}

	/**
	 * Marks speech as ended, which lets the streaming loop finish and closeConnection read the
	 * reply, then forwards to listener.onListening.
	 */
	@Override
	public final void onListening() {
	    SpeechRecorder.log(CloudRecognizer.this.getClass(), LogPriority.debug, "DSR: onSpeechEnd");
	    CloudRecognizer.this.speechEnded = true;
	    CloudRecognizer.this.submitCallback(new SpeechEndNotifier(CloudRecognizer.this));
	}

	/**
	 * Sets speechErrored, which stops the stream, then forwards to listener.onSpeechEnd.
	 */
	@Override
	public final void onSpeechEnd() {
	    SpeechRecorder.log(CloudRecognizer.this.getClass(), LogPriority.debug, "DSR: onSpeechError");
	    CloudRecognizer.this.speechErrored = true;
	    CloudRecognizer.this.submitCallback(new SpeechErrorNotifier(CloudRecognizer.this));
	}

	/**
	 * Used by the connection failure paths; sets speechErrored and forwards to listener.onTimeout.
	 */
	@Override
	public final void onTimeout() {
	    SpeechRecorder.log(CloudRecognizer.this.getClass(), LogPriority.debug, "DSR: onSpeechNetworkError");
	    CloudRecognizer.this.speechErrored = true;
	    CloudRecognizer.this.submitCallback(new SpeechNetworkErrorNotifier(CloudRecognizer.this));
	}

	/**
	 * Sets speechErrored and forwards to listener.onCancel; the streaming path calls it when
	 * interrupted.
	 */
	@Override
	public final void onCancel() {
	    SpeechRecorder.log(CloudRecognizer.this.getClass(), LogPriority.debug, "DSR: onSpeechCancel");
	    CloudRecognizer.this.speechErrored = true;
	    CloudRecognizer.this.submitCallback(new SpeechCancelNotifier(CloudRecognizer.this));
	}

	/**
	 * Sets speechErrored, stopping the stream, and forwards to listener.onStop.
	 */
	@Override
	public final void onStop() {
	    SpeechRecorder.log(CloudRecognizer.this.getClass(), LogPriority.debug, "DSR: onSpeechSilence");
	    CloudRecognizer.this.speechErrored = true;
	    CloudRecognizer.this.submitCallback(new SpeechSilenceNotifier(CloudRecognizer.this));
	}

	/**
	 * Forwards the int to listener.onError and sets no flag.
	 */
	@Override
	public final void onError(int volume) {
	    SpeechRecorder.log(CloudRecognizer.this.getClass(), LogPriority.debug, "DSR: onSpeechVolume: " + volume);
	    CloudRecognizer.this.submitCallback(new SpeechVolumeNotifier(CloudRecognizer.this, volume));
	}

	/**
	 * A null response means the reply was not 200 or not valid JSON.
	 */
	@Override
	public final void onResult(SpeechResponse response){
		SpeechRecorder.log(CloudRecognizer.this.getClass(), LogPriority.debug, "DSR: onSpeechResult: " + response);
	    CloudRecognizer.this.submitCallback(new SpeechResultNotifier(CloudRecognizer.this, response));
	}

	/**
	 * Holding the lock keeps shutdown from slipping between the check and the submit, which would
	 * throw RejectedExecutionException; events after shutdown are dropped silently.
	 */
	private void submitCallback(Runnable callback){
	    synchronized(this.lock) {
	        if(!this.executor.isShutdown() && !this.executor.isTerminated()) {
	            this.executor.submit(callback);
	        }

	    }
	}

	/**
	 * A new array is needed because flushBuffer queues the array itself.
	 */
	final void resetBuffer(){
	    this.buffer = new byte[640];
	    this.bufferedBytes = 0;
	}

	/**
	 * offer on this unbounded queue does not block the caller.
	 */
	final void enqueueAudio(byte[] audio){
		this.audioQueue.offer(audio);
	}

	private void writeAudio(byte[] audio){
	    if(!this.speechErrored) {
	        try {
	            ++this.writeRetryCount;
	            this.totalAudioSize += audio.length;
	            // Bytes are read as 16-bit little-endian samples: 640 bytes give 320 samples, and
	            // an odd trailing byte is dropped.
	            short[] samples = new short[audio.length / 2];
	            ByteBuffer.wrap(audio).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
	            int encodedLength = NativeSpeexCoder.encodeFrame(samples, samples.length);
	            byte[] encodedData = NativeSpeexCoder.getEncodeData();
	            // The encoded frame gets a one-byte length prefix before it is wrapped in an AUDIO
	            // request.
	            byte[] frame = new byte[encodedLength + 1];
	            frame[0] = (byte)encodedLength;
	            System.arraycopy(encodedData, 0, frame, 1, encodedLength);
	            byte[] audioChunk = frameRequest(SpeechRecognitionRequest.newBuilder().setType(ChunkType.AUDIO).setAudio(ByteString.copyFrom(frame)).build());
	            if(this.connection.isOutputOpen()) {
	                this.connection.writeBody(audioChunk, false);
	            }
	        } catch (Exception e) {
	            SpeechRecorder.log(this.getClass(), LogPriority.error, "DSR: write audio data failed. writeRetryCount: " + this.writeRetryCount, e);
	            // Retries by recursion first and sleeps 1 s only after that; the limit of 3 also
	            // counts earlier successful writes.
	            if(this.writeRetryCount < 3){
		            this.writeAudio(audio);

	                try {
	                    Thread.sleep(1000L);
	                } catch (InterruptedException interrupted) {
	                    Thread.currentThread().interrupt();
	                }
	            }
            }
	    }
	}

	// Prefixes the serialized request with the total chunk length as 4 little-endian bytes.
	private static byte[] frameRequest(SpeechRecognitionRequest request) {
	    byte[] payload = request.toByteArray();
	    // Example: a 10-byte payload gives a length of 14, written as 0E 00 00 00 ahead of the
	    // payload.
	    int length = payload.length + 4;
	    byte[] chunk = new byte[length];
	    chunk[0] = (byte)(length & 0xff);
	    chunk[1] = (byte)(length >> 8 & 0xff);
	    chunk[2] = (byte)(length >> 16 & 0xff);
	    chunk[3] = (byte)(length >> 24 & 0xff);
	    System.arraycopy(payload, 0, chunk, 4, payload.length);
	    return chunk;
	}

	/**
	 * Each header is added only when its value is non-empty; a JSON failure drops just the context
	 * header and the other headers are still sent.
	 */
	private void sendHeaders(){
	    HashMap<String, String> headers = new HashMap<String, String>();
	    String geoSource = this.serviceContext.userContext.geoSource;
	    if(geoSource != null && geoSource.length() > 0) {
	        headers.put("X-TN-Geo-Source", geoSource);	        
	    }

	    if(null != this.contextInput) {
	        try {
	            headers.put("X-TN-DSR-Context-Input", SpeechResponse.dsrContextInputToJson(this.contextInput).toString());
	        } catch (JSONException e) {
	            SpeechRecorder.log(this.getClass(), 
	            		LogPriority.error, 
	            		"DSR: couldn't marshal dsrContextInput to JSON", 
	            		e);
	        }
	    }

	    if(null != this.serviceProviders && !this.serviceProviders.isEmpty()) {
	        headers.put("X-TN-DSR-Service-Providers", this.serviceProviders);
	    }

	    if(null != this.nluDomains && !this.nluDomains.isEmpty()) {
	        headers.put("X-TN-NLU-Domain-List", this.nluDomains);
	    }

	    this.connection.addHeaders(headers, this.serviceContext);
	}

	/**
	 * Reads and reports the reply only if speechEnded; the finally block then shuts the executor
	 * and disconnects on every exit.
	 */
	private void closeConnection() {
		try {
	        SpeechRecorder.log(this.getClass(), LogPriority.debug, "DSR: closeNetworkConnection totalAudioSize: " + this.totalAudioSize);
	        ++this.closeRetryCount;
	        // The labelled break lets a parsed result skip the null onResult below; any non-200
	        // code or bad JSON reports null.
	        handleResponse:
	        if (speechEnded) {			
	            int respCode = connection.getResponseCode();
	            SpeechRecorder.log(this.getClass(), LogPriority.debug, "DSR: closeNetworkConnection respCode: " + respCode);		     
	            SpeechRecorder.log(this.getClass(), LogPriority.debug, "DSR: processRecognitionEndResponse respCode: " + respCode);
	            if (respCode == 200) {
	                byte[] byData = connection.readResponse();
	    
	                try {
	                	String sResponse = new String(byData, UTF8_CHARSET);
	                    SpeechRecorder.log(this.getClass(), LogPriority.info, "DSR: processRecognitionEndResponse responseData: " + sResponse);
	                    JSONObject json = new JSONObject(sResponse);
	                    SpeechResponse response = new SpeechResponse();
	                    response.fromJsonPacket(json);
	                    this.onResult(response);
	                    break handleResponse;
	                } catch (JSONException e) {
		                    SpeechRecorder.log(this.getClass(), LogPriority.error, "DSR: processRecognitionEndResponse toJson() failed.", e);
			          }
	            }
	          
		        this.onResult((SpeechResponse)null);          
	        
	        }
	        this.connection.disconnect();
		} catch (IOException e) {
	        SpeechRecorder.log(this.getClass(), LogPriority.error, "DSR: closeNetworkConnection failed. closeRetryCount: " + this.closeRetryCount, e);
	        // Allows three attempts in total, and sleeps 1 s only after the nested call returns;
	        // the innermost third failure queues onTimeout before any finally has shut the
	        // executor.
	        if(this.closeRetryCount < 3){
		        this.closeConnection();

	            try {
	                Thread.sleep(1000L);
	            } catch (InterruptedException interrupted) {
	                Thread.currentThread().interrupt();
	            }
        	} else {
	            this.closeRetryCount = 0;
	            this.onTimeout();
        	}
		} finally {
		    // Later callbacks are dropped by submitCallback, but tasks already queued still run
		    // after shutdown.
		    synchronized(this.lock) { 	        
		        this.executor.shutdown();
		    }

		    if(this.connection != null){        		    
		        this.connection.disconnect();	        	   	        
		    }
	
		}
	}

	/**
	 * Ends a failed session without reading any reply; notifiers already queued still run after
	 * shutdown.
	 */
	private void abortConnection(){
	    synchronized(this.lock) {
	        this.executor.shutdown();
	    }

	    if(this.connection != null){
	        this.connection.disconnect();
	    }
	}

	/**
	 * Every Java platform must support UTF-8, so the catch is not expected to run.
	 */
	private String urlEncode(String value){
	    try {
	        return URLEncoder.encode(value, "UTF-8");
	    } catch (UnsupportedEncodingException e) {
	        SpeechRecorder.log(CloudRecognizer.this.getClass(), LogPriority.error, "DSR: couldn't get UTF-8 encoder.", e);
	        throw new IllegalStateException("Couldn\'t get UTF-8 encoder", e);
	    }
	}

}
