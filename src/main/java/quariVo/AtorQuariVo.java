/*
 * Connects the game manager to the multiplayer proxy. It registers as the proxy's listener and
 * forwards connect, start and move calls to it. It also turns the proxy's callbacks into calls on
 * Gerenciador or into error dialogs. The shared state is minhaVez: it is set from the player's
 * position when a match starts, cleared by a successful send and set again by a received move.
 */
package quariVo;

import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvidorProxy;
import br.ufsc.inf.leobr.cliente.Proxy;
import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import codigo.Gerenciador;
import codigo.Lance;
import codigo.Tabuleiro;

import javax.swing.JOptionPane;

public class AtorQuariVo implements OuvidorProxy {

	private static final long serialVersionUID = 5460712200985589059L;
	
	private Proxy proxy;
	private boolean minhaVez = false;
	private Gerenciador gerenciador;

	public AtorQuariVo(Gerenciador gerenciador) {
		// Registering with the singleton proxy is what routes callbacks such as receberJogada to
		// this object.
		proxy = Proxy.getInstance();
		proxy.addOuvinte(this);
		this.gerenciador = gerenciador;
	}
	
	//Conecta ao servidor informado usando o nome do jogador.
	public void conectar(String nome, String servidor) throws JahConectadoException, NaoPossivelConectarException, ArquivoMultiplayerException {
		// The proxy takes the server first, which is the reverse of this method's parameter order.
		proxy.conectar(servidor, nome); // Conexão com IP 
	};
	
	//Inicia uma partida com 2 jogadores
	public void iniciarPartidaRede() throws NaoConectadoException {
		proxy.iniciarPartida(2);
	};
	
	/**
	 * Position 1 moves first and position 2 waits; any other value keeps the previous minhaVez.
	 */
	public void iniciarNovaPartida(Integer posicao) {
		if (posicao == 1){
			minhaVez = true;
		} else if (posicao == 2) {
			minhaVez = false;
		}
		gerenciador.iniciarPartidaRede(minhaVez);
	};
	
	public boolean getMinhaVez(){
		return minhaVez;
	}
	
	public void enviarJogada(Tabuleiro tab1, Tabuleiro tab2){
		Lance jogada = new Lance(tab1, tab2);
		try {
			proxy.enviaJogada(jogada);
			// This line is reached only if the send succeeded; a NaoJogandoException leaves the
			// turn unchanged and just shows the dialog.
			minhaVez = false;
		} catch (NaoJogandoException e) {
			JOptionPane.showMessageDialog(gerenciador.getFrameAtorJogador(),
					"Aguarde sua vez para jogar.", "Não é sua vez!",
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	public void receberJogada(Jogada jogada){
		minhaVez = true;
		// Any Jogada that is not a Lance throws ClassCastException here, after the turn flag has
		// already been set.
		Lance jogadaRecebida = (Lance) jogada;
		gerenciador.receberLance(jogadaRecebida);
	}
	
	public void desconectar() throws NaoConectadoException {
		proxy.desconectar();
	}
	
	public void finalizarPartidaComErro(String message) {
		JOptionPane.showMessageDialog(gerenciador.getFrameAtorJogador(),
				"Houve um erro na partida e não é possível continuar. Tente iniciar uma nova partida!   :(", 
				"Erro na partida",JOptionPane.ERROR_MESSAGE);
	};
	
	public void tratarConexaoPerdida() {
		JOptionPane.showMessageDialog(gerenciador.getFrameAtorJogador(),
						"A conexão com o servidor foi perdida. Verifique se ninguém desligou um cabo que não devia...",
						"Desconectado do Servidor", JOptionPane.ERROR_MESSAGE);
		// showMessageDialog blocks, so the manager handles the disconnect only after the user
		// closes the dialog.
		gerenciador.desconectarErroServidor();
	};
	
	public void tratarPartidaNaoIniciada(String message) {
		JOptionPane.showMessageDialog(gerenciador.getFrameAtorJogador(),
				"Não foi possível iniciar uma partida. Pode ser que não haja outro jogador aguardando.  =|",
				"Ninguem por aqui...", JOptionPane.ERROR_MESSAGE);
	};
	
	public void receberMensagem(String msg) {};
	
	public String obterNomeP2(){
		String nome = null;
		if(minhaVez){
			nome = proxy.obterNomeAdversario(2);
		}else{
			nome = proxy.obterNomeAdversario(1);
		}
		return nome;
	}
	
	public boolean getVez(){
		return this.minhaVez;
	}
	
	
}
